/*
 * Gson decodes one ad entry from JSON. Unlike the other beans, it does not extend ModelBase, so it
 * inherits nothing from it.
 */
package com.weltario.pedometer.bean.customerad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CustomerAd implements Serializable {
	/**
	 * Java serialization compares this value on read, so changing it makes previously serialized
	 * instances fail to load.
	 */
	public static final long serialVersionUID = 1L;

	@SerializedName("id")
	public Long id;

	@SerializedName("adId")
	public String adId;

	/**
	 * type, sort and adposition are primitive int, so a missing key gives 0.
	 */
	@SerializedName("type")
	public int type;

	@SerializedName("title")
	public String title;

	@SerializedName("apppackage")
	public String apppackage;

	@SerializedName("adPath")
	public String adPath;

	@SerializedName("adPathSpare")
	public String adPathSpare;

	@SerializedName("adImg")
	public String adImg;

	@SerializedName("sort")
	public int sort;

	@SerializedName("adposition")
	public int adposition;

	@SerializedName("available")
	public Long available;

	@SerializedName("des")
	public String des;

	@SerializedName("clicknumber")
	public Long clicknumber;

	@SerializedName("looknumber")
	public Long looknumber;

}
