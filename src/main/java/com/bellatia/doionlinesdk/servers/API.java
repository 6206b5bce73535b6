/*
 * Collects the server endpoint addresses the SDK calls, one public static string for each
 * user-account or sharing operation, for request code to read.
 */
package com.bellatia.doionlinesdk.servers;

public class API {
    // API user
    public static String userCheck = "https://sdk-host.example/api/user_check.php";
    /**
     * None of these fields is final, so code anywhere in the process can reassign an endpoint, and
     * every later reader then sees the new address.
     */
    public static String userSignIn = "https://sdk-host.example/api/user_signin.php";
    public static String userSignUp = "https://sdk-host.example/api/user_signup.php";
    public static String userUpdateInfo = "https://sdk-host.example/api/user_update_info.php";
    public static String userUploadAvatar = "https://sdk-host.example/api/user_upload_avatar.php";
    public static String userUploadCover = "https://sdk-host.example/api/user_upload_cover.php";
    public static String userChangePassword = "https://sdk-host.example/api/user_change_password.php";
    public static String userSignOut = "https://sdk-host.example/api/user_signout.php";
    public static String shareInsert = "https://sdk-host.example/api/share_insert.php";
    public static String sharePhotoUpload = "https://sdk-host.example/api/photo_upload.php";
}
