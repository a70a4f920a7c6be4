package com.lib.DrCOMWS.obj;

/**
 * Portal description. Every field starts as an empty string, so getters return empty rather than
 * null unless a setter was given null.
 */
public class Schoolinfo {

	/**
	 * Accessors for the last five fields come first and the fields are declared further down.
	 * Position does not change behaviour, so new members can go anywhere.
	 */
	public String getBusinessurl() {
		return businessurl;
	}

	public void setBusinessurl(String businessurl) {
		this.businessurl = businessurl;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getPortalid() {
		return portalid;
	}

	public void setPortalid(String portalid) {
		this.portalid = portalid;
	}

	public String getPortalname() {
		return portalname;
	}

	public void setPortalname(String portalname) {
		this.portalname = portalname;
	}

	public String getPortalver() {
		return portalver;
	}

	public void setPortalver(String portalver) {
		this.portalver = portalver;
	}

	/** 自己序号. */
	private String serialno = "";
	/** 广告条地址. */
    private String bannerurl = "";
   /** 欢迎语. */
    private String welcome = "";
    /** 默认信息1. */
    private String webinfo1 = "";
    /** 默认信息2. */
    private String webinfo2 = "";
    /** 商户信息. */
    private String businessurl = "";
    /** Logo地址. */
    private String logourl = "";
    /** 门户ID. */
    private String portalid = "";
    /** 门户名称. */
    private String portalname = "";
    /** 门户版本. */
    private String portalver = ""; 
	/**
	 * @return the serialno
	 */
	public String getSerialno() {
		// serialno, bannerurl, welcome, webinfo1 and webinfo2 have javadoc accessors below. The
		// other five are above.
		return serialno;
	}
	/**
	 * @param serialno the serialno to set
	 */
	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}
	/**
	 * @return the bannerurl
	 */
	public String getBannerurl() {
		return bannerurl;
	}
	/**
	 * @param bannerurl the bannerurl to set
	 */
	public void setBannerurl(String bannerurl) {
		this.bannerurl = bannerurl;
	}
	/**
	 * @return the welcome
	 */
	public String getWelcome() {
		return welcome;
	}
	/**
	 * @param welcome the welcome to set
	 */
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}
	/**
	 * @return the webinfo1
	 */
	public String getWebinfo1() {
		return webinfo1;
	}
	/**
	 * @param webinfo1 the webinfo1 to set
	 */
	public void setWebinfo1(String webinfo1) {
		this.webinfo1 = webinfo1;
	}
	/**
	 * @return the webinfo2
	 */
	public String getWebinfo2() {
		return webinfo2;
	}
	/**
	 * @param webinfo2 the webinfo2 to set
	 */
	public void setWebinfo2(String webinfo2) {
		this.webinfo2 = webinfo2;
	}

}
