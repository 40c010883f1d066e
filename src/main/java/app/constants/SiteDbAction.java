package app.constants;

/**
 * Various actions performed in a site in database.
 */
public enum SiteDbAction {
    /**
     * The first four act on site rows and the HISTORY_ ones on history rows.
     */
    UPDATE_SITE_ISSHOWN,
    UPDATE_SITE_CLICKS,
    CLEAR_SITE_CLICKS,
    CLEAR_SITE_UPDATEDON,

    HISTORY_INSERT_ROW,
    HISTORY_DELETE_ROW,
    HISTORY_DELETE_ALL,


};
