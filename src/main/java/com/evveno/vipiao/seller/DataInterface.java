package com.evveno.vipiao.seller;

/**
 * Server addresses. The server is the system property "seller.server", by default this machine.
 */
public class DataInterface {
    public static final String SERVER = System.getProperty("seller.server", "http://127.0.0.1:8080");

    public static final String LOGIN_URL = SERVER + "/seller/login";
    public static final String REGISTER_URL = SERVER + "/seller/register";
    /** page, page_size, expired */
    public static final String HOME_PROGRAM_URL = SERVER + "/seller/programs?page=%d&page_size=%d&expired=%d";
    /** program uuid */
    public static final String HOME_SCENES_URL = SERVER + "/seller/programs/%s/scenes";
    /** scene uuid */
    public static final String GET_SCENES_URL = SERVER + "/seller/scenes/%s";
    /** scene uuid */
    public static final String TICKETS_URL = SERVER + "/seller/scenes/%s/tickets";
    public static final String GET_PRESALE_COUPONS_URL = SERVER + "/seller/presale_coupons";
    public static final String ADD_TICKET_URL = SERVER + "/seller/tickets";
    /** page, page_size */
    public static final String ORDER_LIST_URL = SERVER + "/seller/orders?page=%d&page_size=%d";
    /** page, page_size, customer mobile */
    public static final String ORDER_LIST_SEARCH_URL = ORDER_LIST_URL + "&customer_mobile=%s";
}
