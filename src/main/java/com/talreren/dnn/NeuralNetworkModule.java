/*
 * Reports this module's version as a fixed string constant.
 */
package com.talreren.dnn;

/**
 * NeuralNetworkModule
 */
public class NeuralNetworkModule {
  public static String getVersion() {
    return "2.0.30";
  }
}
