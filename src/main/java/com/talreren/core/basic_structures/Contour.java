package com.talreren.core.basic_structures;

/**
 * A Contour that the engine hands to intermediate result units.
 */
public class Contour {
}
