package com.talreren.cvr;

import java.util.Arrays;

/**
 * This class stores model names, code specifications and model instance counts.
 * Note: the {@link #hasDBR} {@link #hasDCP} 、 {@link #hasDDN} 、 {@link #hasDLR} properties are set from the bits of the module flags passed to the constructor.
 */
class DCVResources {
    String[] modelNames;
    String[] codeSpecs;
    int[] modelInstancesCountArray;
    boolean hasDBR;
    boolean hasDLR;
    boolean hasDDN;
    boolean hasDCP;

    /**
     * empty constructor
     */
    private DCVResources() {
        // Empty arrays keep toString from printing null. All four flags stay false.
        modelNames = new String[0];
        codeSpecs = new String[0];
        modelInstancesCountArray = new int[0];
    }

    private DCVResources(String[] modelNames, String[] codeSpecs, int[] modelInstancesCountArray, int moduleLicenseNum) {
        this.modelNames = modelNames;
        this.codeSpecs = codeSpecs;
        this.modelInstancesCountArray = modelInstancesCountArray;
        // Bits 0 to 3 set hasDBR, hasDLR, hasDDN and hasDCP, and higher bits are ignored. For
        // example, 5 (binary 101) sets only hasDBR and hasDDN.
        hasDBR = (moduleLicenseNum & 1) != 0;
        hasDLR = (moduleLicenseNum & (1 << 1)) != 0;
        hasDDN = (moduleLicenseNum & (1 << 2)) != 0;
        hasDCP = (moduleLicenseNum & (1 << 3)) != 0;
    }


    @Override
    public String toString() {
        return "DCVResources{" +
                "modelNames=" + Arrays.toString(modelNames) +
                ", codeSpecs=" + Arrays.toString(codeSpecs) +
                ", modelInstancesCountArray=" + Arrays.toString(modelInstancesCountArray) +
                ", hasDBR=" + hasDBR +
                ", hasDLR=" + hasDLR +
                ", hasDDN=" + hasDDN +
                ", hasDCP=" + hasDCP +
                '}';
    }
}
