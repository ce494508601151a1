package com.talreren.dlr;

import com.talreren.core.basic_structures.Quadrilateral;

/**
 * Character Result
 */
public class CharacterResult {
    /**
     * The H, M and L fields hold the first, second and third candidates, and each confidence field
     * belongs to the character with the same letter.
     */
    private char characterH;
    private char characterM;
    private char characterL;

    /**
     * Confidences are stored as given. No range is checked here, so any int, negative ones
     * included, is kept.
     */
    private int characterHConfidence;
    private int characterMConfidence;
    private int characterLConfidence;
    /**
     * The location of the character on the image.
     * 
     * @see Quadrilateral
     */
    private Quadrilateral location;

    /**
     * Constructor
     *
     * @param characterH is the most likely recognized character.
     * @param characterM is the second most likely recognized character.
     * @param characterL is the third most likely recognized character.
     * @param characterHConfidence is the confidence of characterH.
     * @param characterMConfidence is the confidence of characterM.
     * @param characterLConfidence is the confidence of characterL.
     * @param location is the location of the character on the image.
     * @see Quadrilateral
     */
    public CharacterResult(char characterH, char characterM, char characterL, int characterHConfidence, int characterMConfidence, int characterLConfidence, Quadrilateral location) {
        this.characterH = characterH;
        this.characterM = characterM;
        this.characterL = characterL;
        this.characterHConfidence = characterHConfidence;
        this.characterMConfidence = characterMConfidence;
        this.characterLConfidence = characterLConfidence;
        // The Quadrilateral is kept by reference, so later changes to the caller's object also
        // show in this result.
        this.location = location;
    }

    /**
     * Create an empty character result.
     */
    public CharacterResult() {}

    /**
     * Get the most likely recognized character.
     * @return the most likely recognized character.
     */
    public char getCharacterH() {
        return this.characterH;
    }

    /**
     * Get the confidence of characterH.
     * @return the confidence of characterH.
     */
    public int getCharacterHConfidence() {
        return this.characterHConfidence;
    }

    /**
     * Get the third most likely recognized character.
     * @return the third most likely recognized character.
     */
    public char getCharacterL() {
        return this.characterL;
    }

    /**
     * Get the confidence of characterL.
     * @return the confidence of characterL.
     */
    public int getCharacterLConfidence() {
        return this.characterLConfidence;
    }

    /**
     * Get the second most likely recognized character.
     * @return the second most likely recognized character.
     */
    public char getCharacterM() {
        return this.characterM;
    }

    /**
     * Get the confidence of characterM.
     * @return the confidence of characterM.
     */
    public int getCharacterMConfidence() {
        return this.characterMConfidence;
    }

    /**
     * Get the location of the character on the image.
     * @return the location of the character on the image.
     * @see Quadrilateral
     */
    public Quadrilateral getLocation() {
        // Returns the stored reference, which is null for an object built with the empty
        // constructor and never given a location.
        return this.location;
    }

    /**
     * Set the most likely recognized character.
     * @param characterH is the most likely recognized character.
     */
    public void setCharacterH(char characterH) {
        // Setters overwrite one field each and do not keep the H, M and L ranking in order.
        // Callers must keep the candidates and their confidences consistent.
        this.characterH = characterH;
    }

    /**
     * Set the confidence of characterH.
     * @param characterHConfidence is the confidence of characterH.
     */
    public void setCharacterHConfidence(int characterHConfidence) {
        this.characterHConfidence = characterHConfidence;
    }

    /**
     * Set the third most likely recognized character.
     * @param characterL is the third most likely recognized character.
     */
    public void setCharacterL(char characterL) {
        this.characterL = characterL;
    }

    /**
     * Set the confidence of characterL.
     * @param characterLConfidence is the confidence of characterL.
     */
    public void setCharacterLConfidence(int characterLConfidence) {
        this.characterLConfidence = characterLConfidence;
    }

    /**
     * Set the second most likely recognized character.
     * @param characterM is the second most likely recognized character.
     */
    public void setCharacterM(char characterM) {
        this.characterM = characterM;
    }

    /**
     * Set the confidence of characterM.
     * @param characterMConfidence is the confidence of characterM.
     */
    public void setCharacterMConfidence(int characterMConfidence) {
        this.characterMConfidence = characterMConfidence;
    }

    /**
     * Set the location of the character on the image.
     * @param location is the location of the character on the image.
     * @see Quadrilateral
     */
    public void setLocation(Quadrilateral location) {
        this.location = location;
    }
}
