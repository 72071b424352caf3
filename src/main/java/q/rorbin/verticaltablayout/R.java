package q.rorbin.verticaltablayout;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int indicator_color = 2130903323;

    public static final int indicator_corners = 2130903324;

    public static final int indicator_gravity = 2130903325;

    public static final int indicator_width = 2130903326;

    public static final int tab_height = 2130903690;

    public static final int tab_margin = 2130903691;

    public static final int tab_mode = 2130903692;
  }

  public static final class color {
    private color() {}

    public static final int colorAccent = 2131034192;

    public static final int colorPrimary = 2131034193;

    public static final int colorPrimaryDark = 2131034196;
  }

  public static final class drawable {
    private drawable() {}

    public static final int man_01_none = 2131165353;

    public static final int man_01_pressed = 2131165354;

    public static final int man_02_none = 2131165355;

    public static final int man_02_pressed = 2131165356;

    public static final int man_03_none = 2131165357;

    public static final int man_03_pressed = 2131165358;

    public static final int man_04_none = 2131165359;

    public static final int man_04_pressed = 2131165360;
  }

  public static final class id {
    private id() {}

    public static final int fill = 2131230937;

    public static final int fixed = 2131230941;

    public static final int left = 2131231112;

    public static final int right = 2131231203;

    public static final int scrollable = 2131231227;
  }

  public static final class layout {
    private layout() {}

    public static final int item_qtabview = 2131427497;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131623978;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] VerticalTabLayout = new int[] {
      2130903323/* indicator_color */,
      2130903324/* indicator_corners */,
      2130903325/* indicator_gravity */,
      2130903326/* indicator_width */,
      2130903690/* tab_height */,
      2130903691/* tab_margin */,
      2130903692/* tab_mode */
    };

    public static final int VerticalTabLayout_indicator_color = 0;

    public static final int VerticalTabLayout_indicator_corners = 1;

    public static final int VerticalTabLayout_indicator_gravity = 2;

    public static final int VerticalTabLayout_indicator_width = 3;

    public static final int VerticalTabLayout_tab_height = 4;

    public static final int VerticalTabLayout_tab_margin = 5;

    public static final int VerticalTabLayout_tab_mode = 6;
  }
}
