package com.solvefen.plandecuentas;

public final class R {
  private R() {}

  public static final class color {
      public static int black = 2131034145;
      public static int blue = 2131034146;
      public static int brown = 2131034153;
      public static int cyan = 2131034169;
      public static int dark_gray = 2131034170;
      public static int deep_pink = 2131034171;
      public static int green = 2131034180;
      public static int indigo = 2131034183;
      public static int light_gray = 2131034184;
      public static int orange = 2131034199;
      public static int pink = 2131034200;
      public static int purple = 2131034209;
      public static int purple_200 = 2131034210;
      public static int purple_500 = 2131034211;
      public static int purple_700 = 2131034212;
      public static int red = 2131034213;
      public static int teal = 2131034226;
      public static int teal_200 = 2131034227;
      public static int teal_700 = 2131034228;
      public static int white = 2131034233;
      public static int yellow = 2131034234;

      private color() {}
  }

  public static final class drawable {
      public static int baseline_ac_unit_24 = 2131165263;
      public static int baseline_accessible_24 = 2131165264;
      public static int baseline_airline_seat_recline_extra_24 = 2131165265;
      public static int baseline_airline_seat_recline_normal_24 = 2131165266;
      public static int baseline_assignment_24 = 2131165267;
      public static int baseline_attach_money_24 = 2131165268;
      public static int baseline_back_hand_24 = 2131165269;
      public static int baseline_build_24 = 2131165270;
      public static int baseline_build_circle_24 = 2131165271;
      public static int baseline_category_24 = 2131165272;
      public static int baseline_check_circle_24 = 2131165273;
      public static int baseline_confirmation_number_24 = 2131165274;
      public static int baseline_dangerous_24 = 2131165275;
      public static int baseline_delete_24 = 2131165276;
      public static int baseline_description_24 = 2131165277;
      public static int baseline_directions_car_24 = 2131165278;
      public static int baseline_directions_run_24 = 2131165279;
      public static int baseline_directions_walk_24 = 2131165280;
      public static int baseline_discount_24 = 2131165281;
      public static int baseline_edit_24 = 2131165282;
      public static int baseline_fact_check_24 = 2131165283;
      public static int baseline_file_copy_24 = 2131165284;
      public static int baseline_handyman_24 = 2131165285;
      public static int baseline_home_24 = 2131165286;
      public static int baseline_hourglass_bottom_24 = 2131165287;
      public static int baseline_info_24 = 2131165288;
      public static int baseline_logout_24 = 2131165289;
      public static int baseline_low_priority_24 = 2131165290;
      public static int baseline_menu_book_24 = 2131165291;
      public static int baseline_merge_type_24 = 2131165292;
      public static int baseline_numbers_24 = 2131165293;
      public static int baseline_oil_barrel_24 = 2131165294;
      public static int baseline_paid_24 = 2131165295;
      public static int baseline_palette_24 = 2131165296;
      public static int baseline_pending_actions_24 = 2131165297;
      public static int baseline_perm_data_setting_24 = 2131165298;
      public static int baseline_person_24 = 2131165299;
      public static int baseline_person_add_alt_1_24 = 2131165300;
      public static int baseline_priority_high_24 = 2131165301;
      public static int baseline_public_24 = 2131165302;
      public static int baseline_read_more_24 = 2131165303;
      public static int baseline_refresh_24 = 2131165304;
      public static int baseline_route_24 = 2131165305;
      public static int baseline_search_24 = 2131165368;
      public static int baseline_search_off_24 = 2131165306;
      public static int baseline_settings_applications_24 = 2131165307;
      public static int baseline_share_24 = 2131165308;
      public static int baseline_speed_24 = 2131165309;
      public static int baseline_sync_24 = 2131165310;
      public static int baseline_tune_24 = 2131165311;
      public static int baseline_visibility_24 = 2131165312;
      public static int baseline_visibility_off_24 = 2131165313;
      public static int baseline_warning_24 = 2131165314;
      public static int corpaz = 2131165342;
      public static int ic_launcher_background = 2131165351;
      public static int outline_drive_file_rename_outline_24 = 2131165365;
      public static int round_account_circle_24 = 2131165366;
      public static int round_email_24 = 2131165367;

      private drawable() {}
  }

  public static final class font {
      public static int poppins_bold = 2131230720;
      public static int poppins_medium = 2131230721;
      public static int poppins_regular = 2131230722;
      public static int poppins_semibold = 2131230723;

      private font() {}
  }

  public static final class mipmap {
      public static int ic_launcher = 2131558400;
      public static int ic_launcher_background = 2131558401;
      public static int ic_launcher_foreground = 2131558402;
      public static int ic_launcher_round = 2131558403;

      private mipmap() {}
  }

  public static final class string {
      public static int api_base_url = 2131689623;
      public static int app_name = 2131689505;
      public static int button_accept = 2131689624;
      public static int button_cancel = 2131689625;
      public static int button_iniciar_sesion = 2131689506;
      public static int button_registrarse = 2131689507;
      public static int iniciar_sesion = 2131689540;
      public static int registrarse = 2131689603;
      public static int title_activity_splash = 2131689622;

      private string() {}
  }

  public static final class style {
      public static int Theme_PlandeCuentas = 2131755279;

      private style() {}
  }

  public static final class xml {
      public static int backup_rules = 2131886080;
      public static int data_extraction_rules = 2131886081;
      public static int file_paths = 2131886082;

      private xml() {}
  }
}
