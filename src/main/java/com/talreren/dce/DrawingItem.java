/*
 * Base for a drawable overlay shape: it holds the shape's area of generic type T, a state, an
 * explicit style id, its layer membership, two coordinate transforms and a map of named notes.
 * Subclasses report a media type and hit-test touches. Layers clone items when they are added, and
 * the canvas reads the style id, state and transform when it draws them.
 */
package com.talreren.dce;

import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import camera.CoordinateTransform;

public abstract class DrawingItem<T> implements Cloneable {
    protected T virtualDrawingArea;
    /**
     * Notes keyed by name, so at most one note exists per name.
     */
    private HashMap<String, Note> noteMap = new HashMap<>();
    /**
     * Starts at 1, one of the two states whose rows DrawingLayer's constructor fills with default
     * styles.
     */
    private int state = 1;
    /**
     * -1 means no explicit style: the style lookup returns null and the canvas falls back to the
     * layer default.
     */
    private int drawingStyleId = -1;
    private boolean isOnUserDefinedLayer;
    private int layerId;
    private CoordinateTransform transform;
    private CoordinateTransform zoomTransform;
    private int enumCoordinateBase = 0;

    public DrawingItem() {
    }

    public abstract boolean isClickWithinArea(MotionEvent event);

    @Override
    public DrawingItem<T> clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so a clone shares its note map, transforms and
        // area object with the source item.
        return (DrawingItem<T>) super.clone();
    }


    public abstract int getMediaType();


    public T getVirtualDrawingArea() {
        return virtualDrawingArea;
    }

    public void setVirtualDrawingArea(T virtualDrawingArea) {
        this.virtualDrawingArea = virtualDrawingArea;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLayerId() {
        return layerId;
    }

    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public boolean isOnUserDefinedLayer() {
        return isOnUserDefinedLayer;
    }

    public void setOnUserDefinedLayer(boolean onUserDefinedLayer) {
        isOnUserDefinedLayer = onUserDefinedLayer;
    }

    public int getDrawingStyleId() {
        return drawingStyleId;
    }

    public void setDrawingStyleId(int drawingStyleId) {
        this.drawingStyleId = drawingStyleId;
    }

    public boolean hasNote(String noteName) {
        return noteMap.containsKey(noteName);
    }

    /**
     * With overwrite false, an existing note of the same name is kept and the new one is dropped;
     * with true, the new note replaces it.
     */
    public void addNote(Note note, boolean overwrite) {
        Note existing = noteMap.get(note.getName());
        if (existing == null || overwrite) {
            noteMap.put(note.getName(), note);
        }
    }

    public void deleteNote(String noteName) {
        noteMap.remove(noteName);
    }

    public Note getNote(String name) {
        return noteMap.get(name);
    }

    /**
     * The array order follows HashMap iteration, which is not fixed.
     */
    public Note[] getAllNotes() {
        Note[] notes = new Note[noteMap.size()];
        Iterator<Map.Entry<String, Note>> it = noteMap.entrySet().iterator();
        int index = 0;
        while (it.hasNext()) {
            Map.Entry<String, Note> entry = it.next();
            notes[index] = entry.getValue();
            index++;
        }
        return notes;
    }

    public void clearNotes() {
        noteMap.clear();
    }

    /**
     * Does nothing if no note has that name; with append, "ab" followed by "c" becomes "abc".
     */
    public void updateNote(String name, String content, boolean append) {

        Note note = noteMap.get(name);
        if (note != null) {
            if (append) {
                note.setContent(note.getContent() + content);
            } else {
                note.setContent(content);
            }
        }
    }

    public void copyNote(DrawingItem drawingItem) {
        // Takes over the other item's map itself rather than copying its entries, so later note
        // changes on either item show on both.
        this.noteMap = drawingItem.noteMap;
    }

    public int getCoordinateBase() {
        return enumCoordinateBase;
    }

    public void setCoordinateBase(int enumCoordinateBase) {
        this.enumCoordinateBase = enumCoordinateBase;
    }

    public CoordinateTransform getTransform() {
        return transform;
    }

    /**
     * The canvas overwrites this with its own transform on every draw.
     */
    public void setTransform(CoordinateTransform transform) {
        this.transform = transform;
    }

    public void setZoomTransform(CoordinateTransform zoomTransform) {
        this.zoomTransform = zoomTransform;
    }

    public CoordinateTransform getZoomTransform() {
        return zoomTransform;
    }
}
