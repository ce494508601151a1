package com.talreren.license.bean;

import com.talreren.core.json.JsonParserProxy;

/**
 * The client remark sent with licence requests: which SDK platform and version asks.
 */
public class InnerData {
  public static final InnerData remark = new InnerData();

  public String platform = "Android";
  public String sdkVersion = "4.0.30";

  public String toJson() {
    return JsonParserProxy.newDefaultProxy().toJson(this);
  }
}
