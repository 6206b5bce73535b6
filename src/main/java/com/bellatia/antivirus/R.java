package com.bellatia.antivirus;

/**
 * Wrapper class for application resources.
 * This is an automatically generated class and should not be modified by hand.
 */
public final class R {

    /**
     * Resources used in application's layouts.
     */
    public static final class layout {
        /** Layout activity_anti_virus */
        public static final int activity_anti_virus = 0x7f030000;
        /** Layout activity_app_manage */
        public static final int activity_app_manage = 0x7f030001;
        /** Layout activity_clean_cache */
        public static final int activity_clean_cache = 0x7f030002;
        /** Layout activity_data_traffic */
        public static final int activity_data_traffic = 0x7f030003;
        /** Layout activity_device_info */
        public static final int activity_device_info = 0x7f030004;
        /** Layout activity_main */
        public static final int activity_main = 0x7f030005;
        /** Layout activity_process_manage */
        public static final int activity_process_manage = 0x7f030006;
        /** Layout activity_process_setting */
        public static final int activity_process_setting = 0x7f030007;
        /** Layout dialog_3_button */
        public static final int dialog_3_button = 0x7f030008;
        /** Layout dialog_change_password */
        public static final int dialog_change_password = 0x7f030009;
        /** Layout dialog_confirm */
        public static final int dialog_confirm = 0x7f03000a;
        /** Layout dialog_list_options */
        public static final int dialog_list_options = 0x7f03000b;
        /** Layout dialog_loadding */
        public static final int dialog_loadding = 0x7f03000c;
        /** Layout dialog_main */
        public static final int dialog_main = 0x7f03000d;
        /** Layout dialog_normal */
        public static final int dialog_normal = 0x7f03000e;
        /** Layout dialog_photo_share */
        public static final int dialog_photo_share = 0x7f03000f;
        /** Layout dialog_photo_share_gif */
        public static final int dialog_photo_share_gif = 0x7f030010;
        /** Layout dialog_photo_viewer */
        public static final int dialog_photo_viewer = 0x7f030011;
        /** Layout dialog_sign_up_profile_edit */
        public static final int dialog_sign_up_profile_edit = 0x7f030012;
        /** Layout gallery_activity_browser */
        public static final int gallery_activity_browser = 0x7f030013;
        /** Layout gallery_activity_selectphoto */
        public static final int gallery_activity_selectphoto = 0x7f030014;
        /** Layout gallery_fragment_photofolder */
        public static final int gallery_fragment_photofolder = 0x7f030015;
        /** Layout gallery_fragment_photoselect */
        public static final int gallery_fragment_photoselect = 0x7f030016;
        /** Layout gallery_item_photofolder */
        public static final int gallery_item_photofolder = 0x7f030017;
        /** Layout gallery_item_selectphoto */
        public static final int gallery_item_selectphoto = 0x7f030018;
        /** Layout list_item_blacknumber */
        public static final int list_item_blacknumber = 0x7f030019;
        /** Layout popup_app_item */
        public static final int popup_app_item = 0x7f03001a;
        /** Layout process_widget */
        public static final int process_widget = 0x7f03001b;
        /** Layout ui_button_touch */
        public static final int ui_button_touch = 0x7f03001c;
        /** Layout ui_header */
        public static final int ui_header = 0x7f03001d;
        /** Layout ui_header_profile */
        public static final int ui_header_profile = 0x7f03001e;
        /** Layout ui_header_transparent */
        public static final int ui_header_transparent = 0x7f03001f;
        /** Layout ui_list_app */
        public static final int ui_list_app = 0x7f030020;
        /** Layout ui_list_info */
        public static final int ui_list_info = 0x7f030021;
        /** Layout ui_list_item_1line */
        public static final int ui_list_item_1line = 0x7f030022;
        /** Layout ui_list_item_option */
        public static final int ui_list_item_option = 0x7f030023;
        /** Layout ui_list_option_main */
        public static final int ui_list_option_main = 0x7f030024;
        /** Layout ui_options */
        public static final int ui_options = 0x7f030025;
        /** Layout ui_spinner_dropdown_item */
        public static final int ui_spinner_dropdown_item = 0x7f030026;
        /** Layout ui_spinner_item */
        public static final int ui_spinner_item = 0x7f030027;
        /** Layout ui_toast */
        public static final int ui_toast = 0x7f030028;
    }

    /**
     * Resources used in application's anim.
     */
    public static final class anim {
        /** Anim alpha */
        public static final int alpha = 0x7f040000;
        /** Anim blink */
        public static final int blink = 0x7f040001;
        /** Anim cycle_7 */
        public static final int cycle_7 = 0x7f040002;
        /** Anim none */
        public static final int none = 0x7f040003;
        /** Anim rotate_spinner */
        public static final int rotate_spinner = 0x7f040004;
        /** Anim rotate_spinner_smooth */
        public static final int rotate_spinner_smooth = 0x7f040005;
        /** Anim shake */
        public static final int shake = 0x7f040006;
        /** Anim slide_down_in */
        public static final int slide_down_in = 0x7f040007;
        /** Anim slide_down_out */
        public static final int slide_down_out = 0x7f040008;
        /** Anim slide_left_in */
        public static final int slide_left_in = 0x7f040009;
        /** Anim slide_left_out */
        public static final int slide_left_out = 0x7f04000a;
        /** Anim slide_right_in */
        public static final int slide_right_in = 0x7f04000b;
        /** Anim slide_right_out */
        public static final int slide_right_out = 0x7f04000c;
        /** Anim slide_up_in */
        public static final int slide_up_in = 0x7f04000d;
        /** Anim slide_up_out */
        public static final int slide_up_out = 0x7f04000e;
        /** Anim trans_in */
        public static final int trans_in = 0x7f04000f;
        /** Anim trans_out */
        public static final int trans_out = 0x7f040010;
        /** Anim trans_pre_in */
        public static final int trans_pre_in = 0x7f040011;
        /** Anim trans_pre_out */
        public static final int trans_pre_out = 0x7f040012;
        /** Anim zoom_enter */
        public static final int zoom_enter = 0x7f040013;
        /** Anim zoom_exit */
        public static final int zoom_exit = 0x7f040014;
    }

    /**
     * Resources used in application's array.
     */
    public static final class array {
        /** array genderArrayName */
        public static final int genderArrayName = 0x7f0b0000;
        /** array genderArrayValue */
        public static final int genderArrayValue = 0x7f0b0001;
        /** array dateArray */
        public static final int dateArray = 0x7f0b0002;
        /** array monthArray */
        public static final int monthArray = 0x7f0b0003;
        /** array yearArray */
        public static final int yearArray = 0x7f0b0004;
    }

    /**
     * Resources used in application's id.
     */
    public static final class id {
        /** Id SecondaryProgress */
        public static final int SecondaryProgress = 0x01010000;
        /** Id adView */
        public static final int adView = 0x7f080014;
        /** Id body */
        public static final int body = 0x7f080076;
        /** Id book_now */
        public static final int book_now = 0x7f080010;
        /** Id bt1 */
        public static final int bt1 = 0x7f080039;
        /** Id bt2 */
        public static final int bt2 = 0x7f08003a;
        /** Id bt3 */
        public static final int bt3 = 0x7f08003b;
        /** Id btDialogCancel */
        public static final int btDialogCancel = 0x7f080054;
        /** Id btDialogOk */
        public static final int btDialogOk = 0x7f08003f;
        /** Id btGreatApps */
        public static final int btGreatApps = 0x7f080046;
        /** Id btProfileLeft */
        public static final int btProfileLeft = 0x7f080092;
        /** Id btProfileRight */
        public static final int btProfileRight = 0x7f080093;
        /** Id btSignIn */
        public static final int btSignIn = 0x7f08004d;
        /** Id btSignUp */
        public static final int btSignUp = 0x7f08004c;
        /** Id btn_clear */
        public static final int btn_clear = 0x7f080087;
        /** Id buyButton */
        public static final int buyButton = 0x7f08000a;
        /** Id buy_now */
        public static final int buy_now = 0x7f08000f;
        /** Id buy_with_google */
        public static final int buy_with_google = 0x7f08000e;
        /** Id cbAppChecked */
        public static final int cbAppChecked = 0x7f080098;
        /** Id cbItem */
        public static final int cbItem = 0x7f0800a3;
        /** Id cb_display_syspro */
        public static final int cb_display_syspro = 0x7f08002e;
        /** Id cd_auto_clean */
        public static final int cd_auto_clean = 0x7f08002f;
        /** Id classic */
        public static final int classic = 0x7f080011;
        /** Id drawerLayout */
        public static final int drawerLayout = 0x7f080026;
        /** Id etAccount */
        public static final int etAccount = 0x7f080063;
        /** Id etAddress */
        public static final int etAddress = 0x7f08006b;
        /** Id etEmail */
        public static final int etEmail = 0x7f080068;
        /** Id etName */
        public static final int etName = 0x7f080066;
        /** Id etPassword */
        public static final int etPassword = 0x7f08003c;
        /** Id etPasswordNew */
        public static final int etPasswordNew = 0x7f08003d;
        /** Id etPasswordNewAgain */
        public static final int etPasswordNewAgain = 0x7f08003e;
        /** Id etPhotoComment */
        public static final int etPhotoComment = 0x7f080056;
        /** Id etPhotoCommentGif */
        public static final int etPhotoCommentGif = 0x7f080059;
        /** Id etRePassword */
        public static final int etRePassword = 0x7f080064;
        /** Id etSignInAccount */
        public static final int etSignInAccount = 0x7f080049;
        /** Id etSignInPassword */
        public static final int etSignInPassword = 0x7f08004a;
        /** Id grayscale */
        public static final int grayscale = 0x7f080012;
        /** Id gridview */
        public static final int gridview = 0x7f080079;
        /** Id header */
        public static final int header = 0x7f080015;
        /** Id headerPostPhoto */
        public static final int headerPostPhoto = 0x7f080055;
        /** Id headerPostPhotoGif */
        public static final int headerPostPhotoGif = 0x7f080058;
        /** Id headerProfile */
        public static final int headerProfile = 0x7f080062;
        /** Id holo_dark */
        public static final int holo_dark = 0x7f080005;
        /** Id holo_light */
        public static final int holo_light = 0x7f080006;
        /** Id hybrid */
        public static final int hybrid = 0x7f080004;
        /** Id ibBack */
        public static final int ibBack = 0x7f080052;
        /** Id ibHeaderLeft */
        public static final int ibHeaderLeft = 0x7f08008c;
        /** Id ibHeaderRight */
        public static final int ibHeaderRight = 0x7f08008d;
        /** Id ibPhotoOptionBack */
        public static final int ibPhotoOptionBack = 0x7f08005e;
        /** Id ibPhotoOptionRotate */
        public static final int ibPhotoOptionRotate = 0x7f080061;
        /** Id ibPhotoOptionSave */
        public static final int ibPhotoOptionSave = 0x7f08005f;
        /** Id ibPhotoOptionShare */
        public static final int ibPhotoOptionShare = 0x7f080060;
        /** Id imageView */
        public static final int imageView = 0x7f08007a;
        /** Id image_browser_pager */
        public static final int image_browser_pager = 0x7f080074;
        /** Id image_browser_text */
        public static final int image_browser_text = 0x7f080075;
        /** Id info */
        public static final int info = 0x7f08007b;
        /** Id iv */
        public static final int iv = 0x7f080081;
        /** Id ivAppAction */
        public static final int ivAppAction = 0x7f080097;
        /** Id ivAppIcon */
        public static final int ivAppIcon = 0x7f080094;
        /** Id ivCover */
        public static final int ivCover = 0x7f080047;
        /** Id ivDelete */
        public static final int ivDelete = 0x7f080080;
        /** Id ivDialogLoading */
        public static final int ivDialogLoading = 0x7f080043;
        /** Id ivItem */
        public static final int ivItem = 0x7f0800a2;
        /** Id ivPhotoPost */
        public static final int ivPhotoPost = 0x7f080057;
        /** Id ivProfileAvatar */
        public static final int ivProfileAvatar = 0x7f080091;
        /** Id ivProfileCover */
        public static final int ivProfileCover = 0x7f08008e;
        /** Id ivSpinner */
        public static final int ivSpinner = 0x7f08005c;
        /** Id ivTouch */
        public static final int ivTouch = 0x7f08005b;
        /** Id iv_scan_rotate */
        public static final int iv_scan_rotate = 0x7f080017;
        /** Id layoutButton */
        public static final int layoutButton = 0x7f08004b;
        /** Id layoutButtonTouch */
        public static final int layoutButtonTouch = 0x7f080088;
        /** Id layoutDialogBody */
        public static final int layoutDialogBody = 0x7f080035;
        /** Id layoutDialogFooter */
        public static final int layoutDialogFooter = 0x7f080038;
        /** Id layoutDialogHeader */
        public static final int layoutDialogHeader = 0x7f080031;
        /** Id layoutDialogLoading */
        public static final int layoutDialogLoading = 0x7f080042;
        /** Id layoutDialogParent */
        public static final int layoutDialogParent = 0x7f080030;
        /** Id layoutGuest */
        public static final int layoutGuest = 0x7f080045;
        /** Id layoutItem */
        public static final int layoutItem = 0x7f0800a0;
        /** Id layoutLeft */
        public static final int layoutLeft = 0x7f080028;
        /** Id layoutListOptions */
        public static final int layoutListOptions = 0x7f080040;
        /** Id layoutLogged */
        public static final int layoutLogged = 0x7f08004f;
        /** Id layoutOptions */
        public static final int layoutOptions = 0x7f0800a6;
        /** Id layoutTitle */
        public static final int layoutTitle = 0x7f08009b;
        /** Id listViewPhotoGallery */
        public static final int listViewPhotoGallery = 0x7f080078;
        /** Id ll */
        public static final int ll = 0x7f080016;
        /** Id llLoading */
        public static final int llLoading = 0x7f08002c;
        /** Id llPhotoOptions */
        public static final int llPhotoOptions = 0x7f08005d;
        /** Id ll_app_load */
        public static final int ll_app_load = 0x7f08001e;
        /** Id ll_cache */
        public static final int ll_cache = 0x7f080022;
        /** Id ll_scan_status */
        public static final int ll_scan_status = 0x7f08001b;
        /** Id ll_share */
        public static final int ll_share = 0x7f080083;
        /** Id ll_start */
        public static final int ll_start = 0x7f080082;
        /** Id ll_uninstall */
        public static final int ll_uninstall = 0x7f080084;
        /** Id loadingLay */
        public static final int loadingLay = 0x7f080077;
        /** Id lv */
        public static final int lv = 0x7f080027;
        /** Id lvDeviceInfo */
        public static final int lvDeviceInfo = 0x7f080025;
        /** Id lvLeft */
        public static final int lvLeft = 0x7f080029;
        /** Id lvOptions */
        public static final int lvOptions = 0x7f080041;
        /** Id lv_app_data */
        public static final int lv_app_data = 0x7f080024;
        /** Id lv_app_list */
        public static final int lv_app_list = 0x7f08001f;
        /** Id lv_process_list */
        public static final int lv_process_list = 0x7f08002d;
        /** Id match_parent */
        public static final int match_parent = 0x7f08000c;
        /** Id monochrome */
        public static final int monochrome = 0x7f080013;
        /** Id none */
        public static final int none = 0x7f080000;
        /** Id normal */
        public static final int normal = 0x7f080001;
        /** Id num */
        public static final int num = 0x7f08007c;
        /** Id pb */
        public static final int pb = 0x7f080051;
        /** Id pb_clean_cache */
        public static final int pb_clean_cache = 0x7f080021;
        /** Id pb_virus_scan */
        public static final int pb_virus_scan = 0x7f080019;
        /** Id production */
        public static final int production = 0x7f080007;
        /** Id rlHeader */
        public static final int rlHeader = 0x7f08008a;
        /** Id sandbox */
        public static final int sandbox = 0x7f080008;
        /** Id satellite */
        public static final int satellite = 0x7f080002;
        /** Id selectImage */
        public static final int selectImage = 0x7f08007d;
        /** Id selectionDetails */
        public static final int selectionDetails = 0x7f08000b;
        /** Id spDate */
        public static final int spDate = 0x7f08006f;
        /** Id spGender */
        public static final int spGender = 0x7f08006d;
        /** Id spMonth */
        public static final int spMonth = 0x7f080071;
        /** Id spYear */
        public static final int spYear = 0x7f080073;
        /** Id strict_sandbox */
        public static final int strict_sandbox = 0x7f080009;
        /** Id terrain */
        public static final int terrain = 0x7f080003;
        /** Id tv */
        public static final int tv = 0x7f0800a5;
        /** Id tvAddress */
        public static final int tvAddress = 0x7f08006a;
        /** Id tvAppInfo */
        public static final int tvAppInfo = 0x7f080096;
        /** Id tvAppName */
        public static final int tvAppName = 0x7f080095;
        /** Id tvChooseDate */
        public static final int tvChooseDate = 0x7f08006e;
        /** Id tvChooseGender */
        public static final int tvChooseGender = 0x7f08006c;
        /** Id tvChooseMonth */
        public static final int tvChooseMonth = 0x7f080070;
        /** Id tvChooseYear */
        public static final int tvChooseYear = 0x7f080072;
        /** Id tvCount */
        public static final int tvCount = 0x7f080089;
        /** Id tvDataUsage */
        public static final int tvDataUsage = 0x7f080023;
        /** Id tvDeviceInfoName */
        public static final int tvDeviceInfoName = 0x7f080099;
        /** Id tvDeviceInfoValue */
        public static final int tvDeviceInfoValue = 0x7f08009a;
        /** Id tvDialogBody */
        public static final int tvDialogBody = 0x7f080036;
        /** Id tvDialogLoading */
        public static final int tvDialogLoading = 0x7f080044;
        /** Id tvDialogTitle */
        public static final int tvDialogTitle = 0x7f080032;
        /** Id tvEmail */
        public static final int tvEmail = 0x7f080067;
        /** Id tvEmailTips */
        public static final int tvEmailTips = 0x7f080069;
        /** Id tvHeaderTitle */
        public static final int tvHeaderTitle = 0x7f08008b;
        /** Id tvItem */
        public static final int tvItem = 0x7f0800a1;
        /** Id tvLogin */
        public static final int tvLogin = 0x7f080048;
        /** Id tvLostPassword */
        public static final int tvLostPassword = 0x7f08004e;
        /** Id tvMemoryAvailable */
        public static final int tvMemoryAvailable = 0x7f080086;
        /** Id tvName */
        public static final int tvName = 0x7f080065;
        /** Id tvPhoneBlockMode */
        public static final int tvPhoneBlockMode = 0x7f08007f;
        /** Id tvPhoneBlockNumber */
        public static final int tvPhoneBlockNumber = 0x7f08007e;
        /** Id tvProfileAccount */
        public static final int tvProfileAccount = 0x7f080090;
        /** Id tvProfileName */
        public static final int tvProfileName = 0x7f08008f;
        /** Id tvRunningProcess */
        public static final int tvRunningProcess = 0x7f080085;
        /** Id tvTitle */
        public static final int tvTitle = 0x7f08009c;
        /** Id tvToast */
        public static final int tvToast = 0x7f0800a7;
        /** Id tv_memory */
        public static final int tv_memory = 0x7f08002b;
        /** Id tv_process */
        public static final int tv_process = 0x7f08002a;
        /** Id tv_rom */
        public static final int tv_rom = 0x7f08001c;
        /** Id tv_scan_status */
        public static final int tv_scan_status = 0x7f080018;
        /** Id tv_sdcard */
        public static final int tv_sdcard = 0x7f08001d;
        /** Id tv_status */
        public static final int tv_status = 0x7f080020;
        /** Id v */
        public static final int v = 0x7f08001a;
        /** Id vBottom */
        public static final int vBottom = 0x7f080053;
        /** Id vBottom2 */
        public static final int vBottom2 = 0x7f0800a4;
        /** Id vLeft */
        public static final int vLeft = 0x7f08009e;
        /** Id vRight */
        public static final int vRight = 0x7f08009f;
        /** Id vTop */
        public static final int vTop = 0x7f08009d;
        /** Id view */
        public static final int view = 0x7f080034;
        /** Id view2 */
        public static final int view2 = 0x7f080037;
        /** Id viewDialog */
        public static final int viewDialog = 0x7f080033;
        /** Id wrap_content */
        public static final int wrap_content = 0x7f08000d;
        /** Id wv */
        public static final int wv = 0x7f080050;
        /** Id wvPhotoPostGif */
        public static final int wvPhotoPostGif = 0x7f08005a;
    }

    /**
     * Resources used in application's attr.
     */
    public static final class attr {
        /** Attr title */
        public static final int title = 0x7f010020;
        /** Attr desc_on */
        public static final int desc_on = 0x7f010021;
        /** Attr desc_off */
        public static final int desc_off = 0x7f010022;
        /** Attr cameraBearing */
        public static final int cameraBearing = 0x7f010004;
        /** Attr cameraTargetLat */
        public static final int cameraTargetLat = 0x7f010005;
        /** Attr cameraTargetLng */
        public static final int cameraTargetLng = 0x7f010006;
        /** Attr cameraTilt */
        public static final int cameraTilt = 0x7f010007;
        /** Attr cameraZoom */
        public static final int cameraZoom = 0x7f010008;
        /** Attr mapType */
        public static final int mapType = 0x7f010003;
        /** Attr uiCompass */
        public static final int uiCompass = 0x7f010009;
        /** Attr uiRotateGestures */
        public static final int uiRotateGestures = 0x7f01000a;
        /** Attr uiScrollGestures */
        public static final int uiScrollGestures = 0x7f01000b;
        /** Attr uiTiltGestures */
        public static final int uiTiltGestures = 0x7f01000c;
        /** Attr uiZoomControls */
        public static final int uiZoomControls = 0x7f01000d;
        /** Attr uiZoomGestures */
        public static final int uiZoomGestures = 0x7f01000e;
        /** Attr useViewLifecycle */
        public static final int useViewLifecycle = 0x7f01000f;
        /** Attr zOrderOnTop */
        public static final int zOrderOnTop = 0x7f010010;
        /** Attr theme */
        public static final int theme = 0x7f010011;
        /** Attr environment */
        public static final int environment = 0x7f010012;
        /** Attr fragmentStyle */
        public static final int fragmentStyle = 0x7f010013;
        /** Attr fragmentMode */
        public static final int fragmentMode = 0x7f010014;
        /** Attr buyButtonHeight */
        public static final int buyButtonHeight = 0x7f010015;
        /** Attr buyButtonWidth */
        public static final int buyButtonWidth = 0x7f010016;
        /** Attr buyButtonText */
        public static final int buyButtonText = 0x7f010017;
        /** Attr buyButtonAppearance */
        public static final int buyButtonAppearance = 0x7f010018;
        /** Attr maskedWalletDetailsTextAppearance */
        public static final int maskedWalletDetailsTextAppearance = 0x7f010019;
        /** Attr maskedWalletDetailsHeaderTextAppearance */
        public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f01001a;
        /** Attr maskedWalletDetailsBackground */
        public static final int maskedWalletDetailsBackground = 0x7f01001b;
        /** Attr maskedWalletDetailsButtonTextAppearance */
        public static final int maskedWalletDetailsButtonTextAppearance = 0x7f01001c;
        /** Attr maskedWalletDetailsButtonBackground */
        public static final int maskedWalletDetailsButtonBackground = 0x7f01001d;
        /** Attr maskedWalletDetailsLogoTextColor */
        public static final int maskedWalletDetailsLogoTextColor = 0x7f01001e;
        /** Attr maskedWalletDetailsLogoImageType */
        public static final int maskedWalletDetailsLogoImageType = 0x7f01001f;
        /** Attr adSize */
        public static final int adSize = 0x7f010000;
        /** Attr adSizes */
        public static final int adSizes = 0x7f010001;
        /** Attr adUnitId */
        public static final int adUnitId = 0x7f010002;
    }

    /**
     * Resources used in application's color.
     */
    public static final class color {
        /** Color common_action_bar_splitter */
        public static final int common_action_bar_splitter = 0x7f070009;
        /** Color common_signin_btn_dark_text_default */
        public static final int common_signin_btn_dark_text_default = 0x7f070000;
        /** Color common_signin_btn_dark_text_disabled */
        public static final int common_signin_btn_dark_text_disabled = 0x7f070002;
        /** Color common_signin_btn_dark_text_focused */
        public static final int common_signin_btn_dark_text_focused = 0x7f070003;
        /** Color common_signin_btn_dark_text_pressed */
        public static final int common_signin_btn_dark_text_pressed = 0x7f070001;
        /** Color common_signin_btn_light_text_default */
        public static final int common_signin_btn_light_text_default = 0x7f070004;
        /** Color common_signin_btn_light_text_disabled */
        public static final int common_signin_btn_light_text_disabled = 0x7f070006;
        /** Color common_signin_btn_light_text_focused */
        public static final int common_signin_btn_light_text_focused = 0x7f070007;
        /** Color common_signin_btn_light_text_pressed */
        public static final int common_signin_btn_light_text_pressed = 0x7f070005;
        /** Color common_signin_btn_default_background */
        public static final int common_signin_btn_default_background = 0x7f070008;
        /** Color wallet_bright_foreground_holo_dark */
        public static final int wallet_bright_foreground_holo_dark = 0x7f07000a;
        /** Color wallet_dim_foreground_holo_dark */
        public static final int wallet_dim_foreground_holo_dark = 0x7f07000b;
        /** Color wallet_dim_foreground_disabled_holo_dark */
        public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f07000c;
        /** Color wallet_dim_foreground_inverse_holo_dark */
        public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f07000d;
        /** Color wallet_dim_foreground_inverse_disabled_holo_dark */
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f07000e;
        /** Color wallet_bright_foreground_disabled_holo_light */
        public static final int wallet_bright_foreground_disabled_holo_light = 0x7f07000f;
        /** Color wallet_bright_foreground_holo_light */
        public static final int wallet_bright_foreground_holo_light = 0x7f070010;
        /** Color wallet_hint_foreground_holo_light */
        public static final int wallet_hint_foreground_holo_light = 0x7f070011;
        /** Color wallet_hint_foreground_holo_dark */
        public static final int wallet_hint_foreground_holo_dark = 0x7f070012;
        /** Color wallet_highlighted_text_holo_light */
        public static final int wallet_highlighted_text_holo_light = 0x7f070013;
        /** Color wallet_highlighted_text_holo_dark */
        public static final int wallet_highlighted_text_holo_dark = 0x7f070014;
        /** Color wallet_holo_blue_light */
        public static final int wallet_holo_blue_light = 0x7f070015;
        /** Color wallet_link_text_light */
        public static final int wallet_link_text_light = 0x7f070016;
        /** Color backgr */
        public static final int backgr = 0x7f070017;
        /** Color black */
        public static final int black = 0x7f070018;
        /** Color blue */
        public static final int blue = 0x7f070019;
        /** Color blueb */
        public static final int blueb = 0x7f07001a;
        /** Color border */
        public static final int border = 0x7f07001b;
        /** Color crystal */
        public static final int crystal = 0x7f07001c;
        /** Color e9fcd2 */
        public static final int e9fcd2 = 0x7f07001d;
        /** Color gray */
        public static final int gray = 0x7f07001e;
        /** Color grayb */
        public static final int grayb = 0x7f07001f;
        /** Color green */
        public static final int green = 0x7f070020;
        /** Color greenb */
        public static final int greenb = 0x7f070021;
        /** Color greenline */
        public static final int greenline = 0x7f070022;
        /** Color link */
        public static final int link = 0x7f070023;
        /** Color pink */
        public static final int pink = 0x7f070024;
        /** Color red */
        public static final int red = 0x7f070025;
        /** Color redb */
        public static final int redb = 0x7f070026;
        /** Color text */
        public static final int text = 0x7f070027;
        /** Color white */
        public static final int white = 0x7f070028;
        /** Color common_signin_btn_text_dark */
        public static final int common_signin_btn_text_dark = 0x7f070029;
        /** Color common_signin_btn_text_light */
        public static final int common_signin_btn_text_light = 0x7f07002a;
        /** Color wallet_primary_text_holo_light */
        public static final int wallet_primary_text_holo_light = 0x7f07002b;
        /** Color wallet_secondary_text_holo_dark */
        public static final int wallet_secondary_text_holo_dark = 0x7f07002c;
    }

    /**
     * Resources used in application's dimen.
     */
    public static final class dimen {
        /** Dimen avatarProfile */
        public static final int avatarProfile = 0x7f0c0000;
        /** Dimen heightView */
        public static final int heightView = 0x7f0c0001;
        /** Dimen heightWall */
        public static final int heightWall = 0x7f0c0002;
        /** Dimen heightLeftItem */
        public static final int heightLeftItem = 0x7f0c0003;
        /** Dimen normalPadding */
        public static final int normalPadding = 0x7f0c0004;
        /** Dimen normalMargin */
        public static final int normalMargin = 0x7f0c0005;
        /** Dimen normalHeight */
        public static final int normalHeight = 0x7f0c0006;
        /** Dimen normalRadius */
        public static final int normalRadius = 0x7f0c0007;
        /** Dimen normalStroke */
        public static final int normalStroke = 0x7f0c0008;
        /** Dimen normalStrokeOut */
        public static final int normalStrokeOut = 0x7f0c0009;
        /** Dimen marginDialog */
        public static final int marginDialog = 0x7f0c000a;
        /** Dimen minWidthButtonNormal */
        public static final int minWidthButtonNormal = 0x7f0c000b;
        /** Dimen paddingAvatarTouch */
        public static final int paddingAvatarTouch = 0x7f0c000c;
        /** Dimen paddingBig */
        public static final int paddingBig = 0x7f0c000d;
        /** Dimen textSizeHeader */
        public static final int textSizeHeader = 0x7f0c000e;
        /** Dimen textSizeLargeX */
        public static final int textSizeLargeX = 0x7f0c000f;
        /** Dimen textSizeLarge */
        public static final int textSizeLarge = 0x7f0c0010;
        /** Dimen textSizeNormal */
        public static final int textSizeNormal = 0x7f0c0011;
        /** Dimen textSizeSmall */
        public static final int textSizeSmall = 0x7f0c0012;
        /** Dimen textSizeSmallX */
        public static final int textSizeSmallX = 0x7f0c0013;
        /** Dimen widthMenuLeft */
        public static final int widthMenuLeft = 0x7f0c0014;
        /** Dimen activity_horizontal_margin */
        public static final int activity_horizontal_margin = 0x7f0c0015;
        /** Dimen activity_vertical_margin */
        public static final int activity_vertical_margin = 0x7f0c0016;
    }

    /**
     * Resources used in application's string.
     */
    public static final class string {
        /** String auth_client_using_bad_version_title */
        public static final int auth_client_using_bad_version_title = 0x7f060000;
        /** String auth_client_needs_enabling_title */
        public static final int auth_client_needs_enabling_title = 0x7f060001;
        /** String auth_client_needs_installation_title */
        public static final int auth_client_needs_installation_title = 0x7f060002;
        /** String auth_client_needs_update_title */
        public static final int auth_client_needs_update_title = 0x7f060003;
        /** String auth_client_play_services_err_notification_msg */
        public static final int auth_client_play_services_err_notification_msg = 0x7f060004;
        /** String auth_client_requested_by_msg */
        public static final int auth_client_requested_by_msg = 0x7f060005;
        /** String common_google_play_services_notification_ticker */
        public static final int common_google_play_services_notification_ticker = 0x7f060006;
        /** String common_google_play_services_notification_needs_installation_title */
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f060007;
        /** String common_google_play_services_notification_needs_update_title */
        public static final int common_google_play_services_notification_needs_update_title = 0x7f060008;
        /** String common_google_play_services_error_notification_requested_by_msg */
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f06000a;
        /** String common_google_play_services_needs_enabling_title */
        public static final int common_google_play_services_needs_enabling_title = 0x7f060009;
        /** String common_google_play_services_install_text_phone */
        public static final int common_google_play_services_install_text_phone = 0x7f06000c;
        /** String common_google_play_services_install_text_tablet */
        public static final int common_google_play_services_install_text_tablet = 0x7f06000d;
        /** String common_google_play_services_install_title */
        public static final int common_google_play_services_install_title = 0x7f06000b;
        /** String common_google_play_services_install_button */
        public static final int common_google_play_services_install_button = 0x7f06000e;
        /** String common_google_play_services_enable_title */
        public static final int common_google_play_services_enable_title = 0x7f06000f;
        /** String common_google_play_services_enable_text */
        public static final int common_google_play_services_enable_text = 0x7f060010;
        /** String common_google_play_services_enable_button */
        public static final int common_google_play_services_enable_button = 0x7f060011;
        /** String common_google_play_services_update_title */
        public static final int common_google_play_services_update_title = 0x7f060012;
        /** String common_google_play_services_update_text */
        public static final int common_google_play_services_update_text = 0x7f060013;
        /** String common_google_play_services_network_error_title */
        public static final int common_google_play_services_network_error_title = 0x7f060014;
        /** String common_google_play_services_network_error_text */
        public static final int common_google_play_services_network_error_text = 0x7f060015;
        /** String common_google_play_services_invalid_account_title */
        public static final int common_google_play_services_invalid_account_title = 0x7f060016;
        /** String common_google_play_services_invalid_account_text */
        public static final int common_google_play_services_invalid_account_text = 0x7f060017;
        /** String common_google_play_services_unknown_issue */
        public static final int common_google_play_services_unknown_issue = 0x7f060018;
        /** String common_google_play_services_unsupported_title */
        public static final int common_google_play_services_unsupported_title = 0x7f060019;
        /** String common_google_play_services_unsupported_text */
        public static final int common_google_play_services_unsupported_text = 0x7f06001a;
        /** String common_google_play_services_unsupported_date_text */
        public static final int common_google_play_services_unsupported_date_text = 0x7f06001b;
        /** String common_google_play_services_update_button */
        public static final int common_google_play_services_update_button = 0x7f06001c;
        /** String common_signin_button_text */
        public static final int common_signin_button_text = 0x7f06001d;
        /** String common_signin_button_text_long */
        public static final int common_signin_button_text_long = 0x7f06001e;
        /** String wallet_buy_button_place_holder */
        public static final int wallet_buy_button_place_holder = 0x7f06001f;
        /** String adsIdBanner */
        public static final int adsIdBanner = 0x7f060020;
        /** String adsIdInterstitial */
        public static final int adsIdInterstitial = 0x7f060021;
        /** String appLanguage */
        public static final int appLanguage = 0x7f060022;
        /** String buttonSignIn */
        public static final int buttonSignIn = 0x7f060023;
        /** String buttonSignUp */
        public static final int buttonSignUp = 0x7f060024;
        /** String buttonChooseCover */
        public static final int buttonChooseCover = 0x7f060025;
        /** String buttonChooseAvatar */
        public static final int buttonChooseAvatar = 0x7f060026;
        /** String buttonGreatApps */
        public static final int buttonGreatApps = 0x7f060027;
        /** String dialogTitleShareFile */
        public static final int dialogTitleShareFile = 0x7f060028;
        /** String dialogTitleSharePhoto */
        public static final int dialogTitleSharePhoto = 0x7f060029;
        /** String dialogTitleShareAudio */
        public static final int dialogTitleShareAudio = 0x7f06002a;
        /** String dialogTitleSignUp */
        public static final int dialogTitleSignUp = 0x7f06002b;
        /** String dialogTitleProfileEdit */
        public static final int dialogTitleProfileEdit = 0x7f06002c;
        /** String dialogTitleChangePassword */
        public static final int dialogTitleChangePassword = 0x7f06002d;
        /** String dialogMessageProcessing */
        public static final int dialogMessageProcessing = 0x7f06002e;
        /** String for the software ads dialog message */
        public static final int dialogMessageAdsCutepeerSoftware = 0x7f06002f;
        /** String dialogMessageConfirmExit */
        public static final int dialogMessageConfirmExit = 0x7f060030;
        /** String dialogMessageUploadingCover */
        public static final int dialogMessageUploadingCover = 0x7f060031;
        /** String dialogMessageUploadingAvatar */
        public static final int dialogMessageUploadingAvatar = 0x7f060032;
        /** String dialogMessageSignUp */
        public static final int dialogMessageSignUp = 0x7f060033;
        /** String dialogMessageLoggingIn */
        public static final int dialogMessageLoggingIn = 0x7f060034;
        /** String hintAccount */
        public static final int hintAccount = 0x7f060035;
        /** String hintPassword */
        public static final int hintPassword = 0x7f060036;
        /** String hintPasswordConfirm */
        public static final int hintPasswordConfirm = 0x7f060037;
        /** String hintPasswordNew */
        public static final int hintPasswordNew = 0x7f060038;
        /** String hintPasswordNewConfirm */
        public static final int hintPasswordNewConfirm = 0x7f060039;
        /** String hintYourName */
        public static final int hintYourName = 0x7f06003a;
        /** String hintEmail */
        public static final int hintEmail = 0x7f06003b;
        /** String hintWriteSomething */
        public static final int hintWriteSomething = 0x7f06003c;
        /** String hintTypeAddress */
        public static final int hintTypeAddress = 0x7f06003d;
        /** String notificationSharingPhoto */
        public static final int notificationSharingPhoto = 0x7f06003e;
        /** String notificationSharePhotoSuccess */
        public static final int notificationSharePhotoSuccess = 0x7f06003f;
        /** String notificationSharePhotoFailed */
        public static final int notificationSharePhotoFailed = 0x7f060040;
        /** String textviewAddress */
        public static final int textviewAddress = 0x7f060058;
        /** String textviewEmail */
        public static final int textviewEmail = 0x7f060056;
        /** String textviewEmailTips */
        public static final int textviewEmailTips = 0x7f060057;
        /** String textviewEnableSocialNetwork */
        public static final int textviewEnableSocialNetwork = 0x7f060059;
        /** String textviewEnableRotateScreen */
        public static final int textviewEnableRotateScreen = 0x7f06005a;
        /** String textviewEnableFullScreen */
        public static final int textviewEnableFullScreen = 0x7f06005b;
        /** String textviewPhotoRotateRight */
        public static final int textviewPhotoRotateRight = 0x7f06005c;
        /** String textviewPhotoRotateLeft */
        public static final int textviewPhotoRotateLeft = 0x7f06005d;
        /** String textviewPhotoRotateReverse */
        public static final int textviewPhotoRotateReverse = 0x7f06005e;
        /** String textviewPhotoRotateAuto */
        public static final int textviewPhotoRotateAuto = 0x7f06005f;
        /** String textviewPhotoRotateNot */
        public static final int textviewPhotoRotateNot = 0x7f060060;
        /** String textviewSettings */
        public static final int textviewSettings = 0x7f060061;
        /** String textviewConfirmFullScreenOrNot */
        public static final int textviewConfirmFullScreenOrNot = 0x7f060062;
        /** String textviewConfirmInstallMoreApp */
        public static final int textviewConfirmInstallMoreApp = 0x7f060063;
        /** String toastErrorGeneral */
        public static final int toastErrorGeneral = 0x7f060064;
        /** String toastErrorNoInternet */
        public static final int toastErrorNoInternet = 0x7f060065;
        /** String toastErrorCannotConnectToServer */
        public static final int toastErrorCannotConnectToServer = 0x7f060066;
        /** String toastErrorSDCard */
        public static final int toastErrorSDCard = 0x7f060067;
        /** String toastErrorOutOfMemory */
        public static final int toastErrorOutOfMemory = 0x7f060068;
        /** String toastErrorFileNotFound */
        public static final int toastErrorFileNotFound = 0x7f060069;
        /** String toastPhotoSaved */
        public static final int toastPhotoSaved = 0x7f060074;
        /** String toastChangeLanguageSuccess */
        public static final int toastChangeLanguageSuccess = 0x7f060075;
        /** String serverurl */
        public static final int serverurl = 0x7f060076;
        /** String appName */
        public static final int appName = 0x7f060077;
        /** String textviewFeedback */
        public static final int textviewFeedback = 0x7f060045;
        /** String textviewExitApp */
        public static final int textviewExitApp = 0x7f060046;
        /** String textviewWelcome */
        public static final int textviewWelcome = 0x7f060048;
        /** String textviewFormatShareAppNormal */
        public static final int textviewFormatShareAppNormal = 0x7f060047;
        /** String textviewChooseAlbum */
        public static final int textviewChooseAlbum = 0x7f060049;
        /** String textviewChoosePhoto */
        public static final int textviewChoosePhoto = 0x7f06004a;
        /** String textviewChooseGender */
        public static final int textviewChooseGender = 0x7f06004b;
        /** String textviewChooseDate */
        public static final int textviewChooseDate = 0x7f06004c;
        /** String textviewChooseMonth */
        public static final int textviewChooseMonth = 0x7f06004d;
        /** String textviewChooseYear */
        public static final int textviewChooseYear = 0x7f06004e;
        /** String textviewGenderMale */
        public static final int textviewGenderMale = 0x7f06004f;
        /** String textviewGenderFemale */
        public static final int textviewGenderFemale = 0x7f060050;
        /** String textviewGenderGay */
        public static final int textviewGenderGay = 0x7f060051;
        /** String textviewGenderLes */
        public static final int textviewGenderLes = 0x7f060052;
        /** String textviewGenderOther */
        public static final int textviewGenderOther = 0x7f060053;
        /** String textviewLostPassword */
        public static final int textviewLostPassword = 0x7f060054;
        /** String textviewName */
        public static final int textviewName = 0x7f060055;
        /** String textviewGreatApp */
        public static final int textviewGreatApp = 0x7f060042;
        /** String textviewMoreOptions */
        public static final int textviewMoreOptions = 0x7f060041;
        /** String textviewShareApp */
        public static final int textviewShareApp = 0x7f060043;
        /** String textviewRateApp */
        public static final int textviewRateApp = 0x7f060044;
        /** String textviewAutoCleanProcess */
        public static final int textviewAutoCleanProcess = 0x7f06009b;
        /** String textviewDisplaySystemProcess */
        public static final int textviewDisplaySystemProcess = 0x7f06009a;
        /** String textviewUninstall */
        public static final int textviewUninstall = 0x7f06009c;
        /** String textviewStart */
        public static final int textviewStart = 0x7f06009d;
        /** String textviewShare */
        public static final int textviewShare = 0x7f06009e;
        /** String textviewAndroidVersion */
        public static final int textviewAndroidVersion = 0x7f06009f;
        /** String textviewBrand */
        public static final int textviewBrand = 0x7f0600a0;
        /** String textviewModel */
        public static final int textviewModel = 0x7f0600a1;
        /** String textviewCPUABI */
        public static final int textviewCPUABI = 0x7f0600a2;
        /** String textviewCPUABI2 */
        public static final int textviewCPUABI2 = 0x7f0600a3;
        /** String textviewHardware */
        public static final int textviewHardware = 0x7f0600a5;
        /** String textviewResolution */
        public static final int textviewResolution = 0x7f0600a4;
        /** String textviewSerial */
        public static final int textviewSerial = 0x7f0600a6;
        /** String textviewIMEI */
        public static final int textviewIMEI = 0x7f0600a8;
        /** String textviewMacAddress */
        public static final int textviewMacAddress = 0x7f0600a7;
        /** String toastAccountExisted */
        public static final int toastAccountExisted = 0x7f06006c;
        /** String toastTypeAccountPasswordMatch */
        public static final int toastTypeAccountPasswordMatch = 0x7f06006b;
        /** String toastTypeAccountPasswordNameShort */
        public static final int toastTypeAccountPasswordNameShort = 0x7f06006a;
        /** String toastAccountNotFound */
        public static final int toastAccountNotFound = 0x7f06006e;
        /** String toastWrongPassword */
        public static final int toastWrongPassword = 0x7f06006f;
        /** String toastWrongPasswordAgain */
        public static final int toastWrongPasswordAgain = 0x7f060070;
        /** String toastWrongPasswordCurrent */
        public static final int toastWrongPasswordCurrent = 0x7f060071;
        /** String toastProfileEditSuccess */
        public static final int toastProfileEditSuccess = 0x7f060072;
        /** String toastChangePasswordSuccess */
        public static final int toastChangePasswordSuccess = 0x7f060073;
        /** String toastChooseAvatar */
        public static final int toastChooseAvatar = 0x7f06006d;
        /** String textviewInitializeAntivirusEngine */
        public static final int textviewInitializeAntivirusEngine = 0x7f060083;
        /** String textviewScanning */
        public static final int textviewScanning = 0x7f060084;
        /** String textviewScanning2 */
        public static final int textviewScanning2 = 0x7f060085;
        /** String textviewScanCompleted */
        public static final int textviewScanCompleted = 0x7f060086;
        /** String textviewFindVirus */
        public static final int textviewFindVirus = 0x7f060087;
        /** String textviewSecureApp */
        public static final int textviewSecureApp = 0x7f060088;
        /** String textviewRom */
        public static final int textviewRom = 0x7f060089;
        /** String textviewSDCard */
        public static final int textviewSDCard = 0x7f06008a;
        /** String textviewSystemApp */
        public static final int textviewSystemApp = 0x7f06008b;
        /** String textviewUserApp */
        public static final int textviewUserApp = 0x7f06008c;
        /** String textviewCannotUninstallSystemApp */
        public static final int textviewCannotUninstallSystemApp = 0x7f06008d;
        /** String textviewCannotStartApp */
        public static final int textviewCannotStartApp = 0x7f06008e;
        /** String textviewFormatShareApp */
        public static final int textviewFormatShareApp = 0x7f06008f;
        /** String textviewFormatKillProcess */
        public static final int textviewFormatKillProcess = 0x7f060090;
        /** String textviewFormatDataUsedName */
        public static final int textviewFormatDataUsedName = 0x7f060091;
        /** String textviewFormatDataUsedValue */
        public static final int textviewFormatDataUsedValue = 0x7f060092;
        /** String textviewMemoryUsed */
        public static final int textviewMemoryUsed = 0x7f060094;
        /** String textviewProcessUsed */
        public static final int textviewProcessUsed = 0x7f060093;
        /** String textviewSystemProcess */
        public static final int textviewSystemProcess = 0x7f060095;
        /** String textviewUserProcess */
        public static final int textviewUserProcess = 0x7f060096;
        /** String textviewRunningProcess */
        public static final int textviewRunningProcess = 0x7f060097;
        /** String textviewMemoryAvailable */
        public static final int textviewMemoryAvailable = 0x7f060098;
        /** String textviewProcessSettings */
        public static final int textviewProcessSettings = 0x7f060099;
        /** String textviewMainVirusScan */
        public static final int textviewMainVirusScan = 0x7f06007d;
        /** String textviewMainCacheClean */
        public static final int textviewMainCacheClean = 0x7f06007e;
        /** String textviewMainAppManager */
        public static final int textviewMainAppManager = 0x7f06007f;
        /** String textviewMainRunningApp */
        public static final int textviewMainRunningApp = 0x7f060080;
        /** String textviewMainDataUsage */
        public static final int textviewMainDataUsage = 0x7f060081;
        /** String textviewMainDeviceInfo */
        public static final int textviewMainDeviceInfo = 0x7f060082;
        /** String buttonClearAllCache */
        public static final int buttonClearAllCache = 0x7f060078;
        /** String buttonAll */
        public static final int buttonAll = 0x7f060079;
        /** String buttonInvert */
        public static final int buttonInvert = 0x7f06007a;
        /** String buttonClean */
        public static final int buttonClean = 0x7f06007b;
        /** String buttonSettings */
        public static final int buttonSettings = 0x7f06007c;
        /** String toastPleaseCheckBlockMode */
        public static final int toastPleaseCheckBlockMode = 0x7f0600a9;
    }

    /**
     * Resources used in application's style.
     */
    public static final class style {
        /** Style WalletFragmentDefaultDetailsTextAppearance */
        public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f0a0000;
        /** Style WalletFragmentDefaultDetailsHeaderTextAppearance */
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f0a0001;
        /** Style WalletFragmentDefaultButtonTextAppearance */
        public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f0a0002;
        /** Style WalletFragmentDefaultStyle */
        public static final int WalletFragmentDefaultStyle = 0x7f0a0003;
        /** Style buttonNormal */
        public static final int buttonNormal = 0x7f0a0004;
        /** Style buttonBlue */
        public static final int buttonBlue = 0x7f0a0005;
        /** Style buttonGray */
        public static final int buttonGray = 0x7f0a0006;
        /** Style dialogAnimFadeInOut */
        public static final int dialogAnimFadeInOut = 0x7f0a0007;
        /** Style dialogAnimZoomInOut */
        public static final int dialogAnimZoomInOut = 0x7f0a0008;
        /** Style dialogAnimSlideUpDown */
        public static final int dialogAnimSlideUpDown = 0x7f0a0009;
        /** Style dialogAnimSlideDownUp */
        public static final int dialogAnimSlideDownUp = 0x7f0a000a;
        /** Style dialogAnimSlideLeftRight */
        public static final int dialogAnimSlideLeftRight = 0x7f0a000b;
        /** Style dialogAnimSlideRightLeft */
        public static final int dialogAnimSlideRightLeft = 0x7f0a000c;
        /** Style editTextNormal */
        public static final int editTextNormal = 0x7f0a000d;
        /** Style editTextFull */
        public static final int editTextFull = 0x7f0a000e;
        /** Style editTextHeaderFooter */
        public static final int editTextHeaderFooter = 0x7f0a000f;
        /** Style imageButtonHeader */
        public static final int imageButtonHeader = 0x7f0a0013;
        /** Style imageButtonFooter */
        public static final int imageButtonFooter = 0x7f0a0014;
        /** Style imageButtonNormal */
        public static final int imageButtonNormal = 0x7f0a0010;
        /** Style imageButtonTransparent */
        public static final int imageButtonTransparent = 0x7f0a0011;
        /** Style imageButtonBorder */
        public static final int imageButtonBorder = 0x7f0a0012;
        /** Style layoutParent */
        public static final int layoutParent = 0x7f0a0015;
        /** Style layoutBody */
        public static final int layoutBody = 0x7f0a0016;
        /** Style layoutBodyNoPadding */
        public static final int layoutBodyNoPadding = 0x7f0a0017;
        /** Style layoutBodySquare */
        public static final int layoutBodySquare = 0x7f0a0018;
        /** Style layoutBodySquareNoPadding */
        public static final int layoutBodySquareNoPadding = 0x7f0a0019;
        /** Style layoutMatch */
        public static final int layoutMatch = 0x7f0a001a;
        /** Style layoutMatchCrystal */
        public static final int layoutMatchCrystal = 0x7f0a001b;
        /** Style layoutWrap */
        public static final int layoutWrap = 0x7f0a001c;
        /** Style layoutMatchWrap */
        public static final int layoutMatchWrap = 0x7f0a001d;
        /** Style layoutWrapMatch */
        public static final int layoutWrapMatch = 0x7f0a001e;
        /** Style layoutMenuLeft */
        public static final int layoutMenuLeft = 0x7f0a001f;
        /** Style listViewMatch */
        public static final int listViewMatch = 0x7f0a0020;
        /** Style listViewMatchFullTopBottom */
        public static final int listViewMatchFullTopBottom = 0x7f0a0021;
        /** Style listViewWrap */
        public static final int listViewWrap = 0x7f0a0022;
        /** Style listViewMatchWrap */
        public static final int listViewMatchWrap = 0x7f0a0023;
        /** Style listViewLeftRight */
        public static final int listViewLeftRight = 0x7f0a0024;
        /** Style spinnerItemStyle */
        public static final int spinnerItemStyle = 0x7f0a0025;
        /** Style spinnerDropDownItemStyle */
        public static final int spinnerDropDownItemStyle = 0x7f0a0026;
        /** Style textViewNormal */
        public static final int textViewNormal = 0x7f0a0027;
        /** Style textViewLarge */
        public static final int textViewLarge = 0x7f0a0028;
        /** Style textViewLargeTitle */
        public static final int textViewLargeTitle = 0x7f0a0029;
        /** Style textViewSmall */
        public static final int textViewSmall = 0x7f0a002a;
        /** Style textViewSmallGray */
        public static final int textViewSmallGray = 0x7f0a002b;
        /** Style textViewSmallX */
        public static final int textViewSmallX = 0x7f0a002c;
        /** Style textViewSmallXGray */
        public static final int textViewSmallXGray = 0x7f0a002d;
        /** Style textViewTitleHeader */
        public static final int textViewTitleHeader = 0x7f0a002e;
        /** Style textViewOnPhoto */
        public static final int textViewOnPhoto = 0x7f0a002f;
        /** Style textViewStatusComment */
        public static final int textViewStatusComment = 0x7f0a0030;
        /** Style viewLineHeader */
        public static final int viewLineHeader = 0x7f0a0031;
        /** Style viewLineBorder */
        public static final int viewLineBorder = 0x7f0a0032;
        /** Style viewLineBorderMini */
        public static final int viewLineBorderMini = 0x7f0a0033;
        /** Style viewLinePink */
        public static final int viewLinePink = 0x7f0a0034;
        /** Style viewLineGray */
        public static final int viewLineGray = 0x7f0a0035;
        /** Style viewLineRed */
        public static final int viewLineRed = 0x7f0a0036;
        /** Style viewLineBlue */
        public static final int viewLineBlue = 0x7f0a0037;
        /** Style viewLineLink */
        public static final int viewLineLink = 0x7f0a0038;
        /** Style viewLineFooter */
        public static final int viewLineFooter = 0x7f0a0039;
        /** Style viewTopBottomList */
        public static final int viewTopBottomList = 0x7f0a003a;
        /** Style viewGone */
        public static final int viewGone = 0x7f0a003b;
        /** Style AppBaseTheme */
        public static final int AppBaseTheme = 0x7f0a003c;
        /** Style text_content_style */
        public static final int text_content_style = 0x7f0a003d;
        /** Style widget_text */
        public static final int widget_text = 0x7f0a003e;
    }

    /**
     * Resources used in application's styleable.
     */
    public static final class styleable {
        /** Styleable attributes TextView */
        public static final int[] TextView = {
            0x7f010020, 0x7f010021, 0x7f010022
        };

        /** Indexes into the TextView attributes. */
        public static final int TextView_title = 0;
        public static final int TextView_desc_on = 1;
        public static final int TextView_desc_off = 2;

        /** Styleable attributes MapAttrs */
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };

        /** Indexes into the MapAttrs attributes. */
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;

        /** Styleable attributes WalletFragmentOptions */
        public static final int[] WalletFragmentOptions = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };

        /** Indexes into the WalletFragmentOptions attributes. */
        public static final int WalletFragmentOptions_theme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentOptions_fragmentMode = 3;

        /** Styleable attributes WalletFragmentStyle */
        public static final int[] WalletFragmentStyle = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f
        };

        /** Indexes into the WalletFragmentStyle attributes. */
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;

        /** Styleable attributes AdsAttrs */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };

        /** Indexes into the AdsAttrs attributes. */
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }

    /**
     * Resources used in application's drawable.
     */
    public static final class drawable {
        /** Drawable act_scanning_03 */
        public static final int act_scanning_03 = 0x7f020000;
        /** Drawable bg_avatar_profile */
        public static final int bg_avatar_profile = 0x7f020001;
        /** Drawable bg_body */
        public static final int bg_body = 0x7f020002;
        /** Drawable bg_body_no_padding */
        public static final int bg_body_no_padding = 0x7f020003;
        /** Drawable bg_body_selected */
        public static final int bg_body_selected = 0x7f020004;
        /** Drawable bg_body_square */
        public static final int bg_body_square = 0x7f020005;
        /** Drawable bg_body_square_no_padding */
        public static final int bg_body_square_no_padding = 0x7f020006;
        /** Drawable bg_button_arc_transparent */
        public static final int bg_button_arc_transparent = 0x7f020007;
        /** Drawable bg_button_blue */
        public static final int bg_button_blue = 0x7f020008;
        /** Drawable bg_button_blue1 */
        public static final int bg_button_blue1 = 0x7f020009;
        /** Drawable bg_button_footer_photo */
        public static final int bg_button_footer_photo = 0x7f02000a;
        /** Drawable bg_button_footer_photo1 */
        public static final int bg_button_footer_photo1 = 0x7f02000b;
        /** Drawable bg_button_footer_photo2 */
        public static final int bg_button_footer_photo2 = 0x7f02000c;
        /** Drawable bg_button_gray */
        public static final int bg_button_gray = 0x7f02000d;
        /** Drawable bg_button_gray1 */
        public static final int bg_button_gray1 = 0x7f02000e;
        /** Drawable bg_button_normal */
        public static final int bg_button_normal = 0x7f02000f;
        /** Drawable bg_button_normal1 */
        public static final int bg_button_normal1 = 0x7f020010;
        /** Drawable bg_button_normal2 */
        public static final int bg_button_normal2 = 0x7f020011;
        /** Drawable bg_button_normal3 */
        public static final int bg_button_normal3 = 0x7f020012;
        /** Drawable bg_button_transparent */
        public static final int bg_button_transparent = 0x7f020013;
        /** Drawable bg_button_transparent1 */
        public static final int bg_button_transparent1 = 0x7f020014;
        /** Drawable bg_count */
        public static final int bg_count = 0x7f020015;
        /** Drawable bg_dialog */
        public static final int bg_dialog = 0x7f020016;
        /** Drawable bg_edittext_disable */
        public static final int bg_edittext_disable = 0x7f020017;
        /** Drawable bg_edittext_header_footer */
        public static final int bg_edittext_header_footer = 0x7f020018;
        /** Drawable bg_edittext_normal */
        public static final int bg_edittext_normal = 0x7f020019;
        /** Drawable bg_header */
        public static final int bg_header = 0x7f02001a;
        /** Drawable bg_null */
        public static final int bg_null = 0x7f02001b;
        /** Drawable bg_photo */
        public static final int bg_photo = 0x7f02001c;
        /** Drawable bg_popup_window */
        public static final int bg_popup_window = 0x7f02001d;
        /** Drawable bg_toast */
        public static final int bg_toast = 0x7f02001e;
        /** Drawable checkbox_selector */
        public static final int checkbox_selector = 0x7f02001f;
        /** Drawable common_signin_btn_icon_dark */
        public static final int common_signin_btn_icon_dark = 0x7f020020;
        /** Drawable common_signin_btn_icon_disabled_dark */
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020021;
        /** Drawable common_signin_btn_icon_disabled_focus_dark */
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020022;
        /** Drawable common_signin_btn_icon_disabled_focus_light */
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020023;
        /** Drawable common_signin_btn_icon_disabled_light */
        public static final int common_signin_btn_icon_disabled_light = 0x7f020024;
        /** Drawable common_signin_btn_icon_focus_dark */
        public static final int common_signin_btn_icon_focus_dark = 0x7f020025;
        /** Drawable common_signin_btn_icon_focus_light */
        public static final int common_signin_btn_icon_focus_light = 0x7f020026;
        /** Drawable common_signin_btn_icon_light */
        public static final int common_signin_btn_icon_light = 0x7f020027;
        /** Drawable common_signin_btn_icon_normal_dark */
        public static final int common_signin_btn_icon_normal_dark = 0x7f020028;
        /** Drawable common_signin_btn_icon_normal_light */
        public static final int common_signin_btn_icon_normal_light = 0x7f020029;
        /** Drawable common_signin_btn_icon_pressed_dark */
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02002a;
        /** Drawable common_signin_btn_icon_pressed_light */
        public static final int common_signin_btn_icon_pressed_light = 0x7f02002b;
        /** Drawable common_signin_btn_text_dark */
        public static final int common_signin_btn_text_dark = 0x7f02002c;
        /** Drawable common_signin_btn_text_disabled_dark */
        public static final int common_signin_btn_text_disabled_dark = 0x7f02002d;
        /** Drawable common_signin_btn_text_disabled_focus_dark */
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02002e;
        /** Drawable common_signin_btn_text_disabled_focus_light */
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02002f;
        /** Drawable common_signin_btn_text_disabled_light */
        public static final int common_signin_btn_text_disabled_light = 0x7f020030;
        /** Drawable common_signin_btn_text_focus_dark */
        public static final int common_signin_btn_text_focus_dark = 0x7f020031;
        /** Drawable common_signin_btn_text_focus_light */
        public static final int common_signin_btn_text_focus_light = 0x7f020032;
        /** Drawable common_signin_btn_text_light */
        public static final int common_signin_btn_text_light = 0x7f020033;
        /** Drawable common_signin_btn_text_normal_dark */
        public static final int common_signin_btn_text_normal_dark = 0x7f020034;
        /** Drawable common_signin_btn_text_normal_light */
        public static final int common_signin_btn_text_normal_light = 0x7f020035;
        /** Drawable common_signin_btn_text_pressed_dark */
        public static final int common_signin_btn_text_pressed_dark = 0x7f020036;
        /** Drawable common_signin_btn_text_pressed_light */
        public static final int common_signin_btn_text_pressed_light = 0x7f020037;
        /** Drawable cover */
        public static final int cover = 0x7f020038;
        /** Drawable gradient_box */
        public static final int gradient_box = 0x7f020039;
        /** Drawable gradient_box_pressed */
        public static final int gradient_box_pressed = 0x7f02003a;
        /** Drawable ic_add_white */
        public static final int ic_add_white = 0x7f02003b;
        /** Drawable ic_antivirus_blueb */
        public static final int ic_antivirus_blueb = 0x7f02003c;
        /** Drawable ic_back_white */
        public static final int ic_back_white = 0x7f02003d;
        /** Drawable ic_checkbox_checked_blueb */
        public static final int ic_checkbox_checked_blueb = 0x7f02003e;
        /** Drawable ic_checkbox_unchecked_blueb */
        public static final int ic_checkbox_unchecked_blueb = 0x7f02003f;
        /** Drawable ic_clean_blueb */
        public static final int ic_clean_blueb = 0x7f020040;
        /** Drawable ic_database_blueb */
        public static final int ic_database_blueb = 0x7f020041;
        /** Drawable ic_delete_blueb */
        public static final int ic_delete_blueb = 0x7f020042;
        /** Drawable ic_grid_blueb */
        public static final int ic_grid_blueb = 0x7f020043;
        /** Drawable ic_info_blueb */
        public static final int ic_info_blueb = 0x7f020044;
        /** Drawable ic_launcher */
        public static final int ic_launcher = 0x7f020045;
        /** Drawable ic_lock_blueb */
        public static final int ic_lock_blueb = 0x7f020046;
        /** Drawable ic_menu_white */
        public static final int ic_menu_white = 0x7f020047;
        /** Drawable ic_more_white */
        public static final int ic_more_white = 0x7f020048;
        /** Drawable ic_next_item */
        public static final int ic_next_item = 0x7f020049;
        /** Drawable ic_notification_alert */
        public static final int ic_notification_alert = 0x7f02004a;
        /** Drawable ic_notification_successful */
        public static final int ic_notification_successful = 0x7f02004b;
        /** Drawable ic_notification_upload */
        public static final int ic_notification_upload = 0x7f02004c;
        /** Drawable ic_ok_white */
        public static final int ic_ok_white = 0x7f02004d;
        /** Drawable ic_photo_corrupt */
        public static final int ic_photo_corrupt = 0x7f02004e;
        /** Drawable ic_photo_loading */
        public static final int ic_photo_loading = 0x7f02004f;
        /** Drawable ic_play_blueb */
        public static final int ic_play_blueb = 0x7f020050;
        /** Drawable ic_plusone_medium_off_client */
        public static final int ic_plusone_medium_off_client = 0x7f020051;
        /** Drawable ic_plusone_small_off_client */
        public static final int ic_plusone_small_off_client = 0x7f020052;
        /** Drawable ic_plusone_standard_off_client */
        public static final int ic_plusone_standard_off_client = 0x7f020053;
        /** Drawable ic_plusone_tall_off_client */
        public static final int ic_plusone_tall_off_client = 0x7f020054;
        /** Drawable ic_process_blueb */
        public static final int ic_process_blueb = 0x7f020055;
        /** Drawable ic_rotate_white */
        public static final int ic_rotate_white = 0x7f020056;
        /** Drawable ic_save_white */
        public static final int ic_save_white = 0x7f020057;
        /** Drawable ic_send_white */
        public static final int ic_send_white = 0x7f020058;
        /** Drawable ic_share_blueb */
        public static final int ic_share_blueb = 0x7f020059;
        /** Drawable ic_share_white */
        public static final int ic_share_white = 0x7f02005a;
        /** Drawable ic_spinner_blue */
        public static final int ic_spinner_blue = 0x7f02005b;
        /** Drawable ic_spinner_white */
        public static final int ic_spinner_white = 0x7f02005c;
        /** Drawable ic_touch */
        public static final int ic_touch = 0x7f02005d;
        /** Drawable ic_unlock_blueb */
        public static final int ic_unlock_blueb = 0x7f02005e;
        /** Drawable list_selector */
        public static final int list_selector = 0x7f02005f;
        /** Drawable list_selector1 */
        public static final int list_selector1 = 0x7f020060;
        /** Drawable list_selector2 */
        public static final int list_selector2 = 0x7f020061;
        /** Drawable powered_by_google_dark */
        public static final int powered_by_google_dark = 0x7f020062;
        /** Drawable powered_by_google_light */
        public static final int powered_by_google_light = 0x7f020063;
        /** Drawable progress_gray */
        public static final int progress_gray = 0x7f020064;
        /** Drawable progress_horizontal */
        public static final int progress_horizontal = 0x7f020065;
        /** Drawable progress_red */
        public static final int progress_red = 0x7f020066;
        /** Drawable row_left */
        public static final int row_left = 0x7f020067;
        /** Drawable shape_selector */
        public static final int shape_selector = 0x7f020068;
        /** Drawable style_progress */
        public static final int style_progress = 0x7f020069;
        /** Drawable text_link_white */
        public static final int text_link_white = 0x7f02006a;
        /** Drawable widget_bg_portrait */
        public static final int widget_bg_portrait = 0x7f02006b;
        /** Drawable widget_bg_portrait_child */
        public static final int widget_bg_portrait_child = 0x7f02006c;
        /** Drawable widget_bg_portrait_child_divider */
        public static final int widget_bg_portrait_child_divider = 0x7f02006d;
    }

    /**
     * Resources used in application's integer.
     */
    public static final class integer {
        /** Integer google_play_services_version */
        public static final int google_play_services_version = 0x7f090000;
    }

    /**
     * Resources used in application's xml.
     */
    public static final class xml {
        /** Xml process_widget_provider */
        public static final int process_widget_provider = 0x7f050000;
    }

}
