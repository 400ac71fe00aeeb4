package in.nic.surojit.pmayurban;

public final class R {
  private R() {}

  public static final class color {
    public static final int colorAccent = 0x7f05002d;
    public static final int colorPrimary = 0x7f05002e;
    public static final int colorPrimaryDark = 0x7f05002f;
    private color() {}
  }

  public static final class drawable {
    public static final int ashoka_red = 0x7f070078;
    public static final int big_image = 0x7f07007b;
    public static final int buttonshap = 0x7f070084;
    public static final int detailtitle = 0x7f07008a;
    public static final int editboxshape = 0x7f07008b;
    public static final int emblame = 0x7f07008c;
    public static final int facebook = 0x7f07008d;
    public static final int faq = 0x7f07008e;
    public static final int help = 0x7f07008f;
    public static final int house_icon = 0x7f070090;
    public static final int housing_icon = 0x7f070091;
    public static final int ic_launcher_background = 0x7f070096;
    public static final int ic_launcher_foreground = 0x7f070097;
    public static final int image_transparent = 0x7f0700a0;
    public static final int image_transparent2 = 0x7f0700a1;
    public static final int mohualogo = 0x7f0700b7;
    public static final int pmay_big_logo = 0x7f0700ea;
    public static final int pmay_logo = 0x7f0700eb;
    public static final int pmay_newfirst_logo = 0x7f0700ec;
    public static final int pmay_update_logo = 0x7f0700ed;
    public static final int pmaylogo = 0x7f0700ee;
    public static final int pmaylogopage = 0x7f0700ef;
    public static final int titlemodel = 0x7f0700f1;
    public static final int twitter = 0x7f0700f4;
    public static final int upload_photo_survyors = 0x7f0700f5;
    public static final int view_photo_status = 0x7f0700f6;
    private drawable() {}
  }

  public static final class id {
    public static final int buttPmayCapturePhoto = 0x7f080063;
    public static final int buttPmayPhotoUpload = 0x7f080064;
    public static final int buttPmayViewStatus = 0x7f080065;
    public static final int buttUpdateCapturePhoto = 0x7f080066;
    public static final int buttUpdatePhoto = 0x7f080067;
    public static final int buttViewStatusUpdate = 0x7f080068;
    public static final int buttpmayloginreset = 0x7f08006a;
    public static final int buttpmayloginsubmit = 0x7f08006b;
    public static final int buttpmayloginsubmitOTP = 0x7f08006c;
    public static final int editPmayPhotoTotalFlats = 0x7f0800b6;
    public static final int editPmayPhotoTowerNo = 0x7f0800b7;
    public static final int editPmayViewStatusTowerNo = 0x7f0800b8;
    public static final int editpmayloginid = 0x7f0800ba;
    public static final int editpmaymobno = 0x7f0800bb;
    public static final int editpmayotpno = 0x7f0800bc;
    public static final int image6 = 0x7f0800ec;
    public static final int imageListView1 = 0x7f0800ed;
    public static final int imageListView2 = 0x7f0800ee;
    public static final int imageMComponentDialogList = 0x7f0800ef;
    public static final int imageMissionComponent = 0x7f0800f0;
    public static final int imagePmayCapturePhoto = 0x7f0800f1;
    public static final int imagePmayCapturePhoto1 = 0x7f0800f2;
    public static final int imagePmayCapturePhoto2 = 0x7f0800f3;
    public static final int imageUpdateCapturePhoto = 0x7f0800f4;
    public static final int imageUpdateCapturePhoto1 = 0x7f0800f5;
    public static final int imageUpdateCapturePhoto2 = 0x7f0800f6;
    public static final int imageView1 = 0x7f0800f7;
    public static final int imageViewDashboardFAQ = 0x7f0800f8;
    public static final int imageViewDashboardFacebook = 0x7f0800f9;
    public static final int imageViewDashboardHelp = 0x7f0800fa;
    public static final int imageViewDashboardTwiter = 0x7f0800fb;
    public static final int imageViewLoginFAQ = 0x7f0800fc;
    public static final int imageViewLoginFacebook = 0x7f0800fd;
    public static final int imageViewLoginHelp = 0x7f0800fe;
    public static final int imageViewLoginTwiter = 0x7f0800ff;
    public static final int imageViewLogo = 0x7f080100;
    public static final int imageViewStatusPhotoFAQ = 0x7f080101;
    public static final int imageViewStatusPhotoFacebook = 0x7f080102;
    public static final int imageViewStatusPhotoHelp = 0x7f080103;
    public static final int imageViewStatusPhotoTwiter = 0x7f080104;
    public static final int imageViewUpdateFAQ = 0x7f080105;
    public static final int imageViewUpdateFacebook = 0x7f080106;
    public static final int imageViewUpdateHelp = 0x7f080107;
    public static final int imageViewUpdateTwiter = 0x7f080108;
    public static final int linearLandtype = 0x7f08011b;
    public static final int linearMissionComponent = 0x7f08011c;
    public static final int linearOtp = 0x7f08011d;
    public static final int linearPMAYFinalButton = 0x7f08011e;
    public static final int linearPmayConstructionStatus = 0x7f08011f;
    public static final int linearPmayConstructionType = 0x7f080120;
    public static final int linearPmayFinancialYear = 0x7f080121;
    public static final int linearPmayLocationAnnexure = 0x7f080122;
    public static final int linearPmayPhotoCapture = 0x7f080123;
    public static final int linearPmayProjectAnnexure = 0x7f080124;
    public static final int linearPmayProjectType = 0x7f080125;
    public static final int linearPmayQuarter = 0x7f080126;
    public static final int linearPmayTotalFlats = 0x7f080127;
    public static final int linearPmayTowerNo = 0x7f080128;
    public static final int linearPmayViewStatusConstructionStatus = 0x7f080129;
    public static final int linearPmayViewStatusConstructionType = 0x7f08012a;
    public static final int linearPmayViewStatusFinancialYear = 0x7f08012b;
    public static final int linearPmayViewStatusLocationAnnexure = 0x7f08012c;
    public static final int linearPmayViewStatusProjectAnnexure = 0x7f08012d;
    public static final int linearPmayViewStatusQuarter = 0x7f08012e;
    public static final int linearPmayViewStatusTowerNo = 0x7f08012f;
    public static final int linearPmay_ProjectbyFinYears = 0x7f080130;
    public static final int linearUserID = 0x7f080131;
    public static final int list_SelectComponent = 0x7f080133;
    public static final int listviewStatusList = 0x7f080135;
    public static final int listviewpmaydashboardcomponentname = 0x7f080136;
    public static final int scrollViewStatus = 0x7f0801bf;
    public static final int scrollviewitem = 0x7f0801c1;
    public static final int spinnerpmay_ProjectbyFinYears = 0x7f0801e0;
    public static final int spinnerpmayconstructionstatus = 0x7f0801e1;
    public static final int spinnerpmayconstructiontype = 0x7f0801e2;
    public static final int spinnerpmayfinancialyear = 0x7f0801e3;
    public static final int spinnerpmaylandtype = 0x7f0801e4;
    public static final int spinnerpmaylocationannexure = 0x7f0801e5;
    public static final int spinnerpmayprojectannexure = 0x7f0801e6;
    public static final int spinnerpmayprojecttype = 0x7f0801e7;
    public static final int spinnerpmayquarter = 0x7f0801e8;
    public static final int spinnerpmayviewstatusconstructionstatus = 0x7f0801e9;
    public static final int spinnerpmayviewstatusconstructiontype = 0x7f0801ea;
    public static final int spinnerpmayviewstatusfinancialyear = 0x7f0801eb;
    public static final int spinnerpmayviewstatuslocationannexure = 0x7f0801ec;
    public static final int spinnerpmayviewstatusprojectannexure = 0x7f0801ed;
    public static final int spinnerpmayviewstatusquarter = 0x7f0801ee;
    public static final int textImageStatus = 0x7f080216;
    public static final int textMissionComponent = 0x7f080217;
    public static final int textPmayPhotoCaptrePlaceName = 0x7f080218;
    public static final int textPmaySelectTitle = 0x7f080219;
    public static final int textPmayViewStatusSelectTitle = 0x7f08021a;
    public static final int textView1 = 0x7f08021f;
    public static final int textView2 = 0x7f080220;
    public static final int textpmayaddresstitle = 0x7f08022a;
    public static final int textpmayconstructionstatuslistitem = 0x7f08022b;
    public static final int textpmayconstructiontypelistitem = 0x7f08022c;
    public static final int textpmaydashboard_cityname = 0x7f08022d;
    public static final int textpmaydashboard_districtname = 0x7f08022e;
    public static final int textpmaydashboard_statename = 0x7f08022f;
    public static final int textpmaydashboardaddress = 0x7f080230;
    public static final int textpmaydashboardname = 0x7f080231;
    public static final int textpmaydistricttitle = 0x7f080232;
    public static final int textpmayfin_year_listitem = 0x7f080233;
    public static final int textpmayfinancialyearlistitem = 0x7f080234;
    public static final int textpmaygovofindia = 0x7f080235;
    public static final int textpmayhousingofallurban = 0x7f080236;
    public static final int textpmaylocationannexurelistitem = 0x7f080237;
    public static final int textpmaymobileplatformnic = 0x7f080238;
    public static final int textpmaynametitle = 0x7f080239;
    public static final int textpmayprojectannexurelistitem = 0x7f08023a;
    public static final int textpmayquarterlistitem = 0x7f08023b;
    public static final int textpmaystatetitle = 0x7f08023c;
    public static final int textpmaytower_listitem = 0x7f08023d;
    public static final int textpmayulbnametitle = 0x7f08023e;
    public static final int textpmayuploaddistrict = 0x7f08023f;
    public static final int textpmayuploadstate = 0x7f080240;
    public static final int textpmayuploadulbname = 0x7f080241;
    public static final int textpmayviewstatusdistrict = 0x7f080242;
    public static final int textpmayviewstatusstate = 0x7f080243;
    public static final int textpmayviewstatusulbname = 0x7f080244;
    public static final int view_tower_list = 0x7f08025c;
    public static final int webViewPMAYSocialSite = 0x7f080264;
    private id() {}
  }

  public static final class layout {
    public static final int construction_status_list = 0x7f0b001c;
    public static final int construction_type_list = 0x7f0b001d;
    public static final int dashboard = 0x7f0b001f;
    public static final int dialog_photo_listview = 0x7f0b002f;
    public static final int financial_year_list = 0x7f0b0030;
    public static final int image_list_dialog = 0x7f0b0031;
    public static final int landtype_list = 0x7f0b0032;
    public static final int location_annexure_list = 0x7f0b0033;
    public static final int login_page = 0x7f0b0034;
    public static final int mission_component_list = 0x7f0b0048;
    public static final int photo_list_item = 0x7f0b0078;
    public static final int project_annexure = 0x7f0b0079;
    public static final int project_by_finyear_list = 0x7f0b007a;
    public static final int projecttype_list = 0x7f0b007b;
    public static final int quarter_list = 0x7f0b007c;
    public static final int select_component_list_dialog = 0x7f0b007d;
    public static final int splash_screen = 0x7f0b0081;
    public static final int towerno_list = 0x7f0b0083;
    public static final int update_record = 0x7f0b0084;
    public static final int upload_photo = 0x7f0b0085;
    public static final int view_photo_status = 0x7f0b0086;
    public static final int web_url_page = 0x7f0b0087;
    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0d0000;
    public static final int ic_launcher_round = 0x7f0d0001;
    private mipmap() {}
  }

  public static final class string {
    public static final int address_title = 0x7f0f001b;
    public static final int app_name = 0x7f0f001d;
    public static final int auth_text = 0x7f0f001f;
    public static final int capture_photo_title = 0x7f0f0026;
    public static final int click_image = 0x7f0f002b;
    public static final int construction_status_select = 0x7f0f002c;
    public static final int construction_status_title = 0x7f0f002d;
    public static final int construction_type_select = 0x7f0f002e;
    public static final int construction_type_title = 0x7f0f002f;
    public static final int dept_mob = 0x7f0f0030;
    public static final int district_title = 0x7f0f0031;
    public static final int financial_type_select = 0x7f0f0037;
    public static final int financial_year = 0x7f0f0038;
    public static final int financial_year_select = 0x7f0f0039;
    public static final int financial_year_title = 0x7f0f003a;
    public static final int gov_of_india = 0x7f0f003b;
    public static final int image_const_title = 0x7f0f003e;
    public static final int image_status = 0x7f0f003f;
    public static final int img_desc = 0x7f0f0040;
    public static final int land_type_select = 0x7f0f0042;
    public static final int location_annexure_select = 0x7f0f0043;
    public static final int location_annexure_title = 0x7f0f0044;
    public static final int login_id_text = 0x7f0f0045;
    public static final int mob_plat_nic = 0x7f0f006c;
    public static final int mobile_no = 0x7f0f006d;
    public static final int name_title = 0x7f0f00ac;
    public static final int old_app_name = 0x7f0f00ad;
    public static final int old_title_line = 0x7f0f00ae;
    public static final int otp_no = 0x7f0f00af;
    public static final int project_annexure_select = 0x7f0f00b5;
    public static final int project_annexure_title = 0x7f0f00b6;
    public static final int project_type_select = 0x7f0f00b7;
    public static final int quarter_select = 0x7f0f00b8;
    public static final int quarter_title = 0x7f0f00b9;
    public static final int record_id = 0x7f0f00ba;
    public static final int reset_btn = 0x7f0f00bb;
    public static final int save_btn = 0x7f0f00bc;
    public static final int select_towerno_str = 0x7f0f00c1;
    public static final int state_title = 0x7f0f00c4;
    public static final int submit_btn = 0x7f0f00c6;
    public static final int text_facebook = 0x7f0f00c7;
    public static final int text_faq = 0x7f0f00c8;
    public static final int text_help = 0x7f0f00c9;
    public static final int text_twiter = 0x7f0f00ca;
    public static final int title_line = 0x7f0f00cb;
    public static final int total_flats_hint = 0x7f0f00cc;
    public static final int total_flats_title = 0x7f0f00cd;
    public static final int tower_id_hint = 0x7f0f00ce;
    public static final int tower_id_title = 0x7f0f00cf;
    public static final int towers_no_hint = 0x7f0f00d0;
    public static final int towers_no_title = 0x7f0f00d1;
    public static final int ulbname_title = 0x7f0f00d2;
    public static final int update_btn = 0x7f0f00d3;
    public static final int update_photo_btn = 0x7f0f00d4;
    public static final int upload_photo = 0x7f0f00d5;
    public static final int url_Get_HousesNo = 0x7f0f00d6;
    public static final int url_Get_ProjectbyFinYear = 0x7f0f00d7;
    public static final int url_Get_TowerNo = 0x7f0f00d8;
    public static final int url_anexureid_sent = 0x7f0f00d9;
    public static final int url_anexurelocation_sent = 0x7f0f00da;
    public static final int url_constructionstatus_sent = 0x7f0f00db;
    public static final int url_constructiontype_sent = 0x7f0f00dc;
    public static final int url_financialyear_sent = 0x7f0f00dd;
    public static final int url_missioncomponent_sent = 0x7f0f00de;
    public static final int url_mobileno_sent = 0x7f0f00df;
    public static final int url_otpno_sent = 0x7f0f00e0;
    public static final int url_photostatus_sent = 0x7f0f00e1;
    public static final int url_quatermonth_sent = 0x7f0f00e2;
    public static final int url_stateinfo_sent = 0x7f0f00e3;
    public static final int url_updatephoto_sent = 0x7f0f00e4;
    public static final int url_uploadphoto_sent = 0x7f0f00e5;
    public static final int url_userinfo_sent = 0x7f0f00e6;
    public static final int url_versionno_sent = 0x7f0f00e7;
    public static final int view_status = 0x7f0f00e8;
    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f100013;
    private style() {}
  }

  public static final class xml {
    public static final int provider_paths = 0x7f120000;
    private xml() {}
  }
}
