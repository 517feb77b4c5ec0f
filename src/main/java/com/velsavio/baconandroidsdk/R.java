package com.velsavio.baconandroidsdk;

public final class R {
  public static final class drawable {
    public static int bacon_age_bubble_bg=0x7f0800b9;

    public static int bacon_age_card_bg=0x7f0800ba;

    public static int bacon_age_icon_bg=0x7f0800bb;

    public static int bacon_age_primary_button_bg=0x7f0800bc;

    public static int bacon_age_secondary_button_bg=0x7f0800bd;
  }

  public static final class id {
    public static int baconAgeAppIcon=0x7f0a0071;

    public static int baconAgeBubble=0x7f0a0072;

    public static int baconAgeCard=0x7f0a0073;

    public static int baconAgeDontShareButton=0x7f0a0074;

    public static int baconAgeSeekBar=0x7f0a0075;

    public static int baconAgeShareButton=0x7f0a0076;

    public static int baconAgeSliderContainer=0x7f0a0077;

    public static int baconAgeSubtitle=0x7f0a0078;

    public static int baconAgeTitle=0x7f0a0079;
  }

  public static final class layout {
    public static int bacon_age_input_dialog=0x7f0d0029;
  }

  public static final class string {
    public static int bacon_age_dont_share=0x7f130031;

    public static int bacon_age_share=0x7f130032;

    public static int bacon_age_subtitle=0x7f130033;

    public static int bacon_age_title=0x7f130034;
  }
}
