/*
 * Shared string keys for app events, declared as interface fields and therefore implicitly public
 * static final, so every user reads the same literal for each event name.
 */
package acore.interfaces;

public interface EventConstant {
	String USER_LOGOUT = "USER_LOGOUT";
	String USER_LOGIN = "USER_LOGIN";
	String REGISTER = "register";
	String THIRD_REGISTER = "third_register";
	String THIRD = "third";
	String PWD = "pwd";
	String VC = "vc";
	String RESET_PWD = "resetPwd";
	String USER_DATA_UPDATE = "userDataUpdate";
	String HOME_NAV_SELECT = "homeNavSelect";
	String SYNC_TOKEN = "syncToken";
	String ADD_TO_CART = "addToCart";
	String ADD_UP = "addUp";
	String COMMENT_OK = "commentOK";
	String SELECT_SHOP = "selectShop";
	String SELECT_LOCATION = "SELECT_LOCATION";
	String HIDE_PRIVACY_DIALOG = "HIDE_PRIVACY_DIALOG";
}
