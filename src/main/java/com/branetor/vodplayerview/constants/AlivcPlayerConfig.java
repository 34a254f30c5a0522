/*
 * Carries a video id for the player, set through a nested builder that writes into a single config
 * instance.
 */
package com.branetor.vodplayerview.constants;

public class AlivcPlayerConfig {
  private String vid;

  public String getVid() {
    return vid;
  }

  public static class Builder {
    private AlivcPlayerConfig alivcPlayerConfig;
    private String vid;

    public Builder() {
      alivcPlayerConfig = new AlivcPlayerConfig();
    }

    public Builder vid(String vid) {
      alivcPlayerConfig.vid = vid;
      return this;
    }

    /**
     * Returns that same instance on every call.
     */
    public AlivcPlayerConfig build() {
      return alivcPlayerConfig;
    }
  }
}
