package com.talreren.core.basic_structures;

/**
 * An edge that the engine hands to intermediate result units.
 */
public class Edge {
}
