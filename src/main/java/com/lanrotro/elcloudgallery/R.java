package com.lanrotro.elcloudgallery;

public final class R {
  private R() {
  }

  public static final class raw {
    public static final int multicolor_1 = 2131886080;

    public static final int multicolor_10 = 2131886081;

    public static final int multicolor_11 = 2131886082;

    public static final int multicolor_12 = 2131886083;

    public static final int multicolor_13 = 2131886084;

    public static final int multicolor_14 = 2131886085;

    public static final int multicolor_15 = 2131886086;

    public static final int multicolor_16 = 2131886087;

    public static final int multicolor_17 = 2131886088;

    public static final int multicolor_18 = 2131886089;

    public static final int multicolor_19 = 2131886090;

    public static final int multicolor_2 = 2131886091;

    public static final int multicolor_20 = 2131886092;

    public static final int multicolor_21 = 2131886093;

    public static final int multicolor_22 = 2131886094;

    public static final int multicolor_3 = 2131886095;

    public static final int multicolor_4 = 2131886096;

    public static final int multicolor_5 = 2131886097;

    public static final int multicolor_6 = 2131886098;

    public static final int multicolor_7 = 2131886099;

    public static final int multicolor_8 = 2131886100;

    public static final int multicolor_9 = 2131886101;

    private raw() {
    }
  }
}
