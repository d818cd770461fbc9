package com.sohu.kuaizhan.wrapper.sdk.model;

/**
 * A site's info as the site API gives it.
 */
public class SiteInfo {
    public String siteUrl;
    public String logo;
    public String siteName;
    public String privateSiteUrl;
}
