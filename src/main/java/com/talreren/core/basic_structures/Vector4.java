package com.talreren.core.basic_structures;

/**
 * A Vector4 that the engine hands to intermediate result units.
 */
public class Vector4 {
}
