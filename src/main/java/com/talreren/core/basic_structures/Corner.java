package com.talreren.core.basic_structures;

/**
 * A Corner that the engine hands to intermediate result units.
 */
public class Corner {
}
