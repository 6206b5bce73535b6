/*
 * Gives request-building code and response-reading code one shared set of field names and result
 * codes, so both sides spell every field the same way.
 */
package com.bellatia.doionlinesdk.servers;

// Parameter and result keys used in server requests.
public class KEY {
    // Key query result
    public static String tagQueryResult = "result";
    /**
     * These are the codes compared against the value stored under tagQueryResult. Success is 1,
     * and both 0 and -1 mean failure, so a test for non-zero would count -1 as success.
     */
    public static int queryResultSuccess = 1;
    public static int queryResultFailed = 0;
    public static int queryResultFailed2 = -1;

    // key user
    public static String user = "user";
    public static String users = "users";
    public static String userId = "userId";
    public static String userAccount = "userAccount";
    public static String userPassword = "userPassword";
    public static String userPasswordNew = "userPasswordNew";
    public static String userName = "userName";
    public static String userCover = "userCover";
    public static String userAvatar = "userAvatar";
    public static String userType = "userType";
    public static String userLatitude = "userLatitude";
    public static String userLongitude = "userLongitude";
    public static String userGCMId = "userGCMId";
    public static String userEmail = "userEmail";
    public static String userGender = "userGender";
    /**
     * The birthday is sent as three separate keys for date, month and year, not as one combined
     * value.
     */
    public static String userBirthdayDate = "userBirthdayDate";
    public static String userBirthdayMonth = "userBirthdayMonth";
    public static String userBirthdayYear = "userBirthdayYear";
    public static String userLanguage = "userLanguage";
    public static String userAddress = "userAddress";

    // key share
    public static String sharePhoto = "sharePhoto";
    public static String shareDescription = "shareDescription";
    public static String url = "url";
}
