/*
 * Holds drawing layers in a concurrent map sorted by id, so iteration runs in id order. User
 * layers take ids from the shared DrawingLayer.USER_ID counter; reserved layers are made on
 * demand.
 */
package com.talreren.dce;

import java.util.concurrent.ConcurrentSkipListMap;

public final class LayerContainer {
    public final ConcurrentSkipListMap<Integer, DrawingLayer> layers = new ConcurrentSkipListMap<>();

    public final DrawingLayer createUserLayer() {
        int layerId = DrawingLayer.USER_ID;
        DrawingLayer layer = new DrawingLayer(layerId);
        layers.put(layerId, layer);
        DrawingLayer.USER_ID++;
        return layer;
    }

    public final DrawingLayer getLayer(int id) {
        DrawingLayer layer = layers.get(id);
        // Only the four reserved ids are created when missing; any other unknown id returns null.
        if ((id == DrawingLayer.DDN_LAYER_ID || id == DrawingLayer.DBR_LAYER_ID || id == DrawingLayer.DLR_LAYER_ID || id == DrawingLayer.TIP_LAYER_ID)
                && layer == null) {
            layer = new DrawingLayer(id);
            layers.put(id, layer);
        }
        return layer;
    }
}
