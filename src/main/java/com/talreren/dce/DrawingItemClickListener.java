/*
 * Single-method callback that is handed the DrawingItem that was clicked.
 */
package com.talreren.dce;

public interface DrawingItemClickListener {
    void onClick(DrawingItem item);
}
