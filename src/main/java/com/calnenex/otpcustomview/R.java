package com.calnenex.otpcustomview;

public final class R {
  public static final class attr {
  }
  public static final class color {
  }
  public static final class dimen {
  }
  public static final class drawable {
  }
  public static final class style {
  }
  public static final class styleable {
    public static final int[] attributeIds = new int[] {
      16842904,
      2130968673,
      2130968674,
      2130968675,
      2130968677,
      2130968678,
      2130968679,
      2130968680,
      2130968681,
      2130968682,
      2130968683,
      2130968684,
      2130968722,
      2130968723,
      2130968724,
      2130968725,
      2130968726,
      2130969189,
      2130969201,
      2130969202,
      2130969362,
      2130969566,
      2130969567,
      2130969568,
      2130969569,
      2130969570,
      2130969571,
      2130969572,
      2130969917,
      2130970025
    };
  }
}
