/*
 * Holds the settings for a simplified document normalization run as plain public fields, and
 * converts them to and from JSON text through a JsonParserProxy. The values can come from the full
 * constructor, from field-by-field assignment after the empty constructor, or from parsing JSON.
 * toJson and toString only read the current fields and never change them.
 */
package com.talreren.ddn;

import com.talreren.core.json.JsonParserProxy;

import java.util.Arrays;

/**
 * 简化的文档规范化设置
 */
public class SimplifiedDocumentNormalizerSettings {

    /**
     *  灰度变换模式
     */
    public int[] grayscaleTransformationModes;
    /**
     * 灰度增强模式
     */
    public int[] grayscaleEnhancementModes;
    /**
     * 色彩模式
     */
    public int colourMode;
    /**
     * 页面大小
     */
    public int[] pageSize;
    /**
     * 明亮度
     */
    public int brightness;
    /**
     * 对比度
     */
    public int contrast;
    /**
     * 允许并行处理图片过程中的最大任务线程数
     */
    public int maxThreadsInOneTask;
    /**
     * 图像缩小阈值
     */
    public int scaleDownThreshold;
    /**
     * 最小四边形的面积与原图的面积占比
     */
    public int minQuadrilateralAreaRatio;
    /**
     * 预期文档数量
     */
    public int expectedDocumentsCount;

    /**
     * Stores every argument as given. The three array parameters are kept by reference, not
     * copied, so later changes the caller makes to those arrays appear in this object and in its
     * JSON output.
     */
    public SimplifiedDocumentNormalizerSettings(int[] grayscaleTransformationModes,
                                                int[] grayscaleEnhancementModes,
                                                int colourMode ,
                                                int[] pageSize ,
                                                int brightness ,
                                                int contrast ,
                                                int maxThreadsInOneTask ,
                                                int scaleDownThreshold ,
                                                int minQuadrilateralAreaRatio,
                                                int expectedDocumentsCount) {
        this.grayscaleTransformationModes = grayscaleTransformationModes;
        this.grayscaleEnhancementModes = grayscaleEnhancementModes;
        this.colourMode = colourMode;
        this.pageSize = pageSize;
        this.brightness = brightness;
        this.contrast = contrast;
        this.maxThreadsInOneTask = maxThreadsInOneTask;
        this.scaleDownThreshold = scaleDownThreshold;
        this.minQuadrilateralAreaRatio = minQuadrilateralAreaRatio;
        this.expectedDocumentsCount = expectedDocumentsCount;
    }

    /**
     * Leaves the three arrays null and every int field zero until they are assigned; toString
     * prints a null array as null.
     */
    public SimplifiedDocumentNormalizerSettings() {}

    /**
     * Creates a new default proxy on each call and asks it to map the JSON text onto this class.
     * Missing keys, unknown keys and malformed text are handled by the proxy, not here.
     */
    public static SimplifiedDocumentNormalizerSettings fromJson(String jsonString) {
        JsonParserProxy jsonParser = JsonParserProxy.newDefaultProxy();
        return jsonParser.fromJson(jsonString, SimplifiedDocumentNormalizerSettings.class);
    }

    /**
     * Serializes with a fresh default proxy, so the output includes any direct field changes made
     * before the call.
     */
    public String toJson() {
        JsonParserProxy jsonParser = JsonParserProxy.newDefaultProxy();
        return jsonParser.toJson(this);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents rather than an identity hash, and the keys
        // appear in the same order as the fields are declared.
        return "SimplifiedDocumentNormalizerSettings{" +
                "grayscaleTransformationModes=" +
                Arrays.toString(grayscaleTransformationModes) +
                ", grayscaleEnhancementModes=" +
                Arrays.toString(grayscaleEnhancementModes) +
                ", colourMode=" +
                colourMode +
                ", pageSize=" +
                Arrays.toString(pageSize) +
                ", brightness=" +
                brightness +
                ", contrast=" +
                contrast +
                ", maxThreadsInOneTask=" +
                maxThreadsInOneTask +
                ", scaleDownThreshold=" +
                scaleDownThreshold +
                ", minQuadrilateralAreaRatio=" +
                minQuadrilateralAreaRatio +
                ", expectedDocumentsCount=" +
                expectedDocumentsCount +
                '}';
    }
}
