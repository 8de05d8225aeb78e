package com.miratix.maps.sdk.routing.structures;

import android.os.Parcel;
import android.os.Parcelable;

import com.miratix.maps.sdk.routing.StringUtils;

import java.io.Serializable;

/**
 * The Class Place.
 */
public class Place implements Parcelable, Serializable {


	/**
	 * Defaults to -1 until a serial is assigned; carried through the parcel as an int.
	 */
	private int favouriteSerial = -1;
	/**
	 * optional ID that user can associate
	 */
	private Long id = (long) -1;

	/**
	 * Set only through setFKey, which parses a decimal string, and read back as a string by
	 * getFKey; -1 until set.
	 */
	private Long fkey = (long) -1;

	/**
	 * place type
	 */
	private String type = "";

	/**
	 * area name
	 */
	private String area = "";

	/**
	 * province
	 */
	private String province = "";

	/**
	 * Sub category name mapped with Sub CategoryID.
	 */
	private String subCategoryName = "";

	/**
	 * Sub category id mapped with Sub CategoryName.
	 */
	private Integer subCategoryId = -1;

	/**
	 * category id mapped with categoryName.
	 */
	private String categoryId = "";

	/**
	 * category name mapped with category id
	 */
	private String categoryName = "";

	/**
	 * rating value for specific place e.g.4.5/5
	 */
	private String ratingValue = "0";
	/**
	 * reviews count value for specific place e.g. 100 reviews
	 */
	private String reviewsCount = "0";
	/**
	 * whether rating value and reviews count still have to be fetched for this
	 * place: 1 means need to fetch data, 0 means all data is available here in
	 * the place object
	 */
	private int isNeedToFetchReviewsCountData = 1;

	/**
	 * place name
	 */
	private String name = "";

	private String name_ur = "";

	/**
	 * city name
	 */
	private String cityName = "";

	/**
	 * country name
	 */

	private String country = "";

	/**
	 * city id
	 */

	private Integer cityID = -1;

	/**
	 * sub area name
	 */
	private String subArea = "";

	/**
	 * street and other street information
	 */
	private String address = "";

	private String address_ur = "";

	private String phone = "";

	/**
	 * GPS coordinate
	 */
	private String x = "66.000000";
	/**
	 * GPS coordinate
	 */
	private String y = "24.000000";

	private String dataType = "";

	private String dateCreated = "";

	private String dateModified = "";

	private String email = "";

	private String fax = "";

	private String website = "";

	private String desc = "";

	/**
	 * opening hours for POI for working days e.g. from 08:00
	 */
	private String openingHoursWorkDaysOpenTime = "";
	/**
	 * opening hours for POI for working days e.g. to 15:00
	 */
	private String openingHoursWorkDaysCloseTime = "";
	/**
	 * opening hours for POI for week end e.g. from 10:00
	 */
	private String openingHoursWeekendsOpenTime = "";
	/**
	 * opening hours for POI for week end e.g. to 19:00
	 */
	private String openingHoursWeekendsCloseTime = "";

	/**
	 * status of a changed or contributed POI
	 */
	private String contributedPOIStatus = "";
	/**
	 * live ID of a contributed POI
	 */
	private String contributedPOILiveID = "";

	/**
	 * place tags that are helpful in searching and you can use for giving more
	 * description
	 */
	private String tags = "";

	private String favoriteTypeTag = "";

	private String nearByStreetVisionUrl = "";

	/**
	 * Kept as a string with default "-1", independent of the isFavourite flag.
	 */
	private String favouriteId = "-1";

	private boolean isFavourite = false;

	/**
	 * Defaults to "n"; the value is passed through unchanged by the setter and the parcel.
	 */
	private String iscs = "n";

	private String w3w = "";

	private String isWheelChair = "";

	/**
	 * Instantiates a new place.
	 */
	public Place() {

	}

	/**
	 * Instantiates a new place.
	 *
	 * @param in
	 *            the in
	 */
	private Place(Parcel in) {
		// Fields are read in exactly the order writeToParcel writes them; the stream carries no
		// field names, so reordering, adding or removing a field on one side only shifts every
		// later value into the wrong field.
		id = in.readLong();
		fkey = in.readLong();
		type = in.readString();
		subCategoryName = in.readString();
		subCategoryId = in.readInt();
		categoryId = in.readString();
		categoryName = in.readString();
		ratingValue = in.readString();
		reviewsCount = in.readString();
		isNeedToFetchReviewsCountData = in.readInt();
		name = in.readString();
		name_ur = in.readString();
		province = in.readString();
		cityName = in.readString();
		country = in.readString();
		cityID = in.readInt();
		area = in.readString();
		subArea = in.readString();
		address = in.readString();
		address_ur = in.readString();
		phone = in.readString();
		dataType = in.readString();
		x = in.readString();
		y = in.readString();
		dateCreated = in.readString();
		dateModified = in.readString();
		email = in.readString();
		fax = in.readString();
		website = in.readString();
		desc = in.readString();
		openingHoursWorkDaysOpenTime = in.readString();
		openingHoursWeekendsOpenTime = in.readString();
		openingHoursWorkDaysCloseTime = in.readString();
		openingHoursWeekendsCloseTime = in.readString();
		contributedPOIStatus = in.readString();
		contributedPOILiveID = in.readString();
		tags = in.readString();
		favouriteId = in.readString();
		// The flag travels as an int because the parcel is written with writeInt: 1 means
		// favourite, and any other value reads back as false.
		isFavourite = in.readInt() == 1 ? true : false;
		favouriteSerial = in.readInt();
		favoriteTypeTag = in.readString();
		nearByStreetVisionUrl = in.readString();
		iscs = in.readString();
		isWheelChair = in.readString();
		w3w = in.readString();
	}

	/**
	 * Gets the w3w.
	 *
	 * @return the w3w
	 */
	public String getW3w() {
		return w3w;
	}

	/**
	 * Sets the w3w.
	 *
	 * @param w3w
	 *            the new w3w
	 */
	public void setW3w(String w3w) {
		this.w3w = w3w;
	}

	/**
	 * Gets the favourite serial.
	 *
	 * @return the favourite serial
	 */
	public int getFavouriteSerial() {
		return favouriteSerial;
	}

	/**
	 * Sets the favourite serial.
	 *
	 * @param favouriteSerial
	 *            the new favourite serial
	 */
	public void setFavouriteSerial(int favouriteSerial) {
		this.favouriteSerial = favouriteSerial;
	}

	/**
	 * Checks if is favourite.
	 *
	 * @return true, if is favourite
	 */
	public boolean isFavourite() {
		return isFavourite;
	}

	/**
	 * Sets the checks if is favourite.
	 *
	 * @param isFavourite
	 *            the new checks if is favourite
	 */
	public void setIsFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	/**
	 * Gets the favourite id.
	 *
	 * @return the favourite id
	 */
	public String getFavouriteId() {
		return favouriteId;
	}

	/**
	 * Sets the favourite id.
	 *
	 * @param favouriteId
	 *            the new favourite id
	 */
	public void setFavouriteId(String favouriteId) {
		this.favouriteId = favouriteId;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		// The Long is rendered as text, so an unset id comes back as "-1" rather than null or
		// empty.
		return String.valueOf(id);
	}

	/**
	 * Sets the id.
	 *
	 * @param id
	 *            the new id
	 */
	public void setId(String id) {
		// An id that fails isValidString is ignored and the previous value, -1 by default, is
		// kept. A value that passes but is not a whole number makes Long.valueOf throw
		// NumberFormatException.
		if (StringUtils.isValidString(id))
			this.id = Long.valueOf(id);
	}

	/**
	 * Gets the fkey.
	 *
	 * @return the fkey
	 */
	public String getFKey() {
		return String.valueOf(fkey);
	}

	/**
	 * Sets the fkey.
	 *
	 * @param id
	 *            the new fkey
	 */
	public void setFKey(String id) {
		// Same rule as setId: invalid input leaves fkey unchanged, and non-numeric input throws
		// from Long.valueOf.
		if (StringUtils.isValidString(id))
			this.fkey = Long.valueOf(id);
	}

	/**
	 * Gets the phone.
	 *
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * Sets the phone.
	 *
	 * @param phone
	 *            the new phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Gets the data type.
	 *
	 * @return the data type
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * Sets the data type.
	 *
	 * @param dataType
	 *            the new data type
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * Gets the x.
	 *
	 * @return the x
	 */
	public double getX() {
		// The coordinate is stored as text and parsed on each call, so a non-numeric string stored
		// through the parcel makes this throw NumberFormatException. The default parses to 66.0.
		return Double.valueOf(x);
	}

	/**
	 * Sets the x.
	 *
	 * @param x
	 *            the new x
	 */
	public void setX(double x) {
		// The double is kept as String.valueOf text, so 66.0 is stored as "66.0" rather than in
		// the six-decimal form of the default.
		this.x = String.valueOf(x);
	}

	/**
	 * Gets the y.
	 *
	 * @return the y
	 */
	public double getY() {
		// As with getX, the value is parsed on each call; the default parses to 24.0.
		return Double.valueOf(y);
	}

	/**
	 * Sets the y.
	 *
	 * @param y
	 *            the new y
	 */
	public void setY(double y) {
		this.y = String.valueOf(y);
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            the new type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets the sub category name.
	 *
	 * @return the sub category name
	 */
	public String getSubCategoryName() {
		return subCategoryName;
	}

	/**
	 * Sets the sub category name.
	 *
	 * @param subCategoryName
	 *            the new sub category name
	 */
	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

	/**
	 * Gets the near by street vision url.
	 *
	 * @return the near by street vision url
	 */
	public String getNearByStreetVisionUrl() {
		return nearByStreetVisionUrl;
	}

	/**
	 * Sets the near by street vision url.
	 *
	 * @param nearByStreetVisionUrl
	 *            the new near by street vision url
	 */
	public void setNearByStreetVisionUrl(String nearByStreetVisionUrl) {
		this.nearByStreetVisionUrl = nearByStreetVisionUrl;
	}

	/**
	 * Gets the sub category id.
	 *
	 * @return the sub category id
	 */
	public int getSubCategoryId() {
		return subCategoryId;
	}

	/**
	 * Sets the sub category id.
	 *
	 * @param subCategoryId
	 *            the new sub category id
	 */
	public void setSubCategoryId(int subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	/**
	 * Sets the category id.
	 *
	 * @param categoryId
	 *            the new category id
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Gets the category name.
	 *
	 * @return the category name
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Sets the category name.
	 *
	 * @param categoryName
	 *            the new category name
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * Gets the category id.
	 *
	 * @return the category id
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @return the ratingValue
	 */
	public String getRatingValue() {
		return ratingValue;
	}

	/**
	 * @param ratingValue
	 *            the ratingValue to set
	 */
	public void setRatingValue(String ratingValue) {
		this.ratingValue = ratingValue;
		// A positive rating marks the data as already local by setting the flag to 0. A zero or
		// empty value never sets it back to 1, so once cleared the flag stays 0 until
		// setIsNeedToFetchReviewsCountData is called.
		if (!isCountStringZeroOrEmpty(ratingValue)) {
			setIsNeedToFetchReviewsCountData(0);
		}
	}

	/**
	 * @return the reviewsCount
	 */
	public String getReviewsCount() {
		return reviewsCount;
	}

	/**
	 * @param reviewsCount
	 *            the reviewsCount to set
	 */
	public void setReviewsCount(String reviewsCount) {
		this.reviewsCount = reviewsCount;
		// Same rule as setRatingValue: only a count above zero clears the fetch flag. For example
		// "100" sets it to 0, while "0" or "" leaves it unchanged.
		if (!isCountStringZeroOrEmpty(reviewsCount)) {
			setIsNeedToFetchReviewsCountData(0);
		}
	}

	/**
	 * Checks if is need to fetch reviews count data.
	 *
	 * @return the isNeedToFetchReviewsCountData
	 */
	public int isNeedToFetchReviewsCountData() {
		return isNeedToFetchReviewsCountData;
	}

	/**
	 * Set this value to 0 if you have local data for ratingValue and
	 * reviewsCount values
	 *
	 * @param isNeedToFetchReviewsCountData
	 *            the isNeedToFetchReviewsCountData to set
	 */
	public void setIsNeedToFetchReviewsCountData(int isNeedToFetchReviewsCountData) {
		this.isNeedToFetchReviewsCountData = isNeedToFetchReviewsCountData;
	}

	/**
	 * 
	 * @return the name of place
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            the name value for place. this field is part of place
	 *            attribute.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return the name of place in urdu
	 */
	public String getNameUr() {
		return name_ur;
	}

	/**
	 * 
	 * @param name_ur
	 *            the name of place in urdu. this field is part of place
	 *            attribute.
	 */
	public void setNameUr(String name_ur) {
		this.name_ur = name_ur;
	}

	/**
	 * @param address_ur
	 *            the address of place in urdu
	 */
	public void setAddressUr(String address_ur) {
		this.address_ur = address_ur;
	}

	/**
	 * @return the address of place in urdu
	 */
	public String getAddressUr() {
		return address_ur;
	}

	/**
	 * 
	 * @return the address of place
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 
	 * @param address
	 *            the address value for place. this field is part of place
	 *            attribute.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Gets the city name.
	 *
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * Sets the city name.
	 *
	 * @param cityName
	 *            the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Gets the date created.
	 *
	 * @return the dateCreated
	 */
	public String getDateCreated() {
		return dateCreated;
	}

	/**
	 * Sets the date created.
	 *
	 * @param dateCreated
	 *            the dateCreated to set
	 */
	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * Gets the date modified.
	 *
	 * @return the dateModified
	 */
	public String getDateModified() {
		return dateModified;
	}

	/**
	 * Sets the date modified.
	 *
	 * @param dateModified
	 *            the dateModified to set
	 */
	public void setDateModified(String dateModified) {
		this.dateModified = dateModified;
	}

	/**
	 * Gets the email.
	 *
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the email.
	 *
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Gets the fax.
	 *
	 * @return the fax
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * Sets the fax.
	 *
	 * @param fax
	 *            the fax to set
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Gets the website.
	 *
	 * @return the website
	 */
	public String getWebsite() {
		return website;
	}

	/**
	 * Sets the website.
	 *
	 * @param website
	 *            the website to set
	 */
	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * Gets the opening hours work days open time.
	 *
	 * @return the openingHoursWorkDaysOpenTime
	 */
	public String getOpeningHoursWorkDaysOpenTime() {
		return openingHoursWorkDaysOpenTime;
	}

	/**
	 * Sets the opening hours work days open time.
	 *
	 * @param openingHoursWorkDaysOpenTime
	 *            the openingHoursWorkDaysOpenTime to set
	 */
	public void setOpeningHoursWorkDaysOpenTime(String openingHoursWorkDaysOpenTime) {
		this.openingHoursWorkDaysOpenTime = openingHoursWorkDaysOpenTime;
	}

	/**
	 * Gets the opening hours weekends open time.
	 *
	 * @return the openingHoursWeekendsOpenTime
	 */
	public String getOpeningHoursWeekendsOpenTime() {
		return openingHoursWeekendsOpenTime;
	}

	/**
	 * Sets the opening hours weekends open time.
	 *
	 * @param openingHoursWeekendsOpenTime
	 *            the openingHoursWeekendsOpenTime to set
	 */
	public void setOpeningHoursWeekendsOpenTime(String openingHoursWeekendsOpenTime) {
		this.openingHoursWeekendsOpenTime = openingHoursWeekendsOpenTime;
	}

	/**
	 * Gets the opening hours work days close time.
	 *
	 * @return the openingHoursWorkDaysCloseTime
	 */
	public String getOpeningHoursWorkDaysCloseTime() {
		return openingHoursWorkDaysCloseTime;
	}

	/**
	 * Sets the opening hours work days close time.
	 *
	 * @param openingHoursWorkDaysCloseTime
	 *            the openingHoursWorkDaysCloseTime to set
	 */
	public void setOpeningHoursWorkDaysCloseTime(String openingHoursWorkDaysCloseTime) {
		this.openingHoursWorkDaysCloseTime = openingHoursWorkDaysCloseTime;
	}

	/**
	 * Gets the opening hours weekends close time.
	 *
	 * @return the openingHoursWeekendsCloseTime
	 */
	public String getOpeningHoursWeekendsCloseTime() {
		return openingHoursWeekendsCloseTime;
	}

	/**
	 * Sets the opening hours weekends close time.
	 *
	 * @param openingHoursWeekendsCloseTime
	 *            the openingHoursWeekendsCloseTime to set
	 */
	public void setOpeningHoursWeekendsCloseTime(String openingHoursWeekendsCloseTime) {
		this.openingHoursWeekendsCloseTime = openingHoursWeekendsCloseTime;
	}

	/**
	 * @return the cityID
	 */
	public int getCityID() {
		return cityID;
	}

	/**
	 * @param cityID
	 *            the cityID to set
	 */
	public void setCityID(String cityID) {
		// No validity check here, unlike setId: Integer.valueOf throws NumberFormatException on
		// null, "" or non-numeric text, and the old value is then kept.
		this.cityID = Integer.valueOf(cityID);
	}

	/**
	 * @return the subArea
	 */
	public String getSubArea() {
		return subArea;
	}

	/**
	 * @param subArea
	 *            the subArea to set
	 */
	public void setSubArea(String subArea) {
		this.subArea = subArea;
	}

	/**
	 * Checks if is count string zero or empty.
	 *
	 * @param countValueString
	 *            the count value string
	 * @return true, if is count string zero or empty
	 */
	private boolean isCountStringZeroOrEmpty(String countValueString) {
		// Short-circuit order matters: the number is only parsed after isValidString passes. A
		// non-numeric string such as "n/a" still reaches Double.valueOf and throws
		// NumberFormatException, while "-3" counts as zero.
		return (!StringUtils.isValidString(countValueString) || Double.valueOf(countValueString) <= 0);
	}

	/**
	 * Gets the area.
	 *
	 * @return the area
	 */
	public String getArea() {
		return area;
	}

	/**
	 * Sets the area.
	 *
	 * @param area
	 *            the new area
	 */
	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * Gets the province.
	 *
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * Sets the province.
	 *
	 * @param province
	 *            the new province
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return desc;
	}

	/**
	 * Sets the description.
	 *
	 * @param desc
	 *            the new description
	 */
	public void setDescription(String desc) {
		this.desc = desc;
	}

	/**
	 * Sets the contributed poi status.
	 *
	 * @param contributedPOIStatus
	 *            the new contributed poi status
	 */
	public void setContributedPOIStatus(String contributedPOIStatus) {
		this.contributedPOIStatus = contributedPOIStatus;
	}

	/**
	 * Gets the contributed poi status.
	 *
	 * @return the contributed poi status
	 */
	public String getContributedPOIStatus() {
		return this.contributedPOIStatus;
	}

	public String getContributedPOILiveID() {
		return this.contributedPOILiveID;
	}

	public void setContributedPOILiveID(String rlID) {
		this.contributedPOILiveID = rlID;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Gets the tags.
	 *
	 * @return the tags
	 */
	public String getTags() {
		return tags;
	}

	/**
	 * Sets the tags.
	 *
	 * @param tags
	 *            the new tags
	 */
	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * Gets the favorite type tag.
	 *
	 * @return the favorite type tag
	 */
	public String getFavoriteTypeTag() {
		return favoriteTypeTag;
	}

	/**
	 * Sets the favorite type tag.
	 *
	 * @param value
	 *            the new favorite type tag
	 */
	public void setFavoriteTypeTag(String value) {
		this.favoriteTypeTag = value;
	}

	/**
	 * Gets the iscs.
	 *
	 * @return the iscs
	 */
	public String getIscs() {
		return iscs;
	}

	/**
	 * Sets the iscs.
	 *
	 * @param iscs
	 *            the new iscs
	 */
	public void setIscs(String iscs) {
		this.iscs = iscs;
	}

	/**
	 * Gets the checks if is wheel chair.
	 *
	 * @return the checks if is wheel chair
	 */
	public String getIsWheelChair() {
		return this.isWheelChair;
	}

	/**
	 * Sets the checks if is wheel chair.
	 *
	 * @param isWheelChair
	 *            the new checks if is wheel chair
	 */
	public void setIsWheelChair(String isWheelChair) {
		this.isWheelChair = isWheelChair;
	}

	/**
	 * Describe contents.
	 *
	 * @return 0, no special objects are contained
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write to parcel, in the order the parcel constructor reads.
	 *
	 * @param dest
	 *            the dest
	 * @param flags
	 *            the flags
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the private Parcel constructor one for one; a new field has to be
		// appended at the same position in both methods.
		dest.writeLong(id);
		dest.writeLong(fkey);
		dest.writeString(type);
		dest.writeString(subCategoryName);
		dest.writeInt(subCategoryId);
		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(ratingValue);
		dest.writeString(reviewsCount);
		// The fetch flag is carried explicitly so a parcelled copy keeps its state, rather than
		// having it recomputed from the rating strings.
		dest.writeInt(this.isNeedToFetchReviewsCountData);
		dest.writeString(name);
		dest.writeString(name_ur);
		dest.writeString(this.province);
		dest.writeString(cityName);
		dest.writeString(country);
		dest.writeInt(this.cityID);
		dest.writeString(this.area);
		dest.writeString(this.subArea);
		dest.writeString(address);
		dest.writeString(address_ur);
		dest.writeString(phone);
		dest.writeString(dataType);
		dest.writeString(x);
		dest.writeString(y);
		dest.writeString(dateCreated);
		dest.writeString(dateModified);
		dest.writeString(email);
		dest.writeString(fax);
		dest.writeString(website);
		dest.writeString(desc);
		dest.writeString(openingHoursWorkDaysOpenTime);
		dest.writeString(openingHoursWeekendsOpenTime);
		dest.writeString(openingHoursWorkDaysCloseTime);
		dest.writeString(openingHoursWeekendsCloseTime);
		dest.writeString(this.contributedPOIStatus);
		dest.writeString(this.contributedPOILiveID);
		dest.writeString(this.tags);
		dest.writeString(this.favouriteId);
		// Booleans are written as 1 or 0 here and decoded with "== 1" in the parcel constructor.
		dest.writeInt(this.isFavourite ? 1 : 0);
		dest.writeInt(this.favouriteSerial);
		dest.writeString(this.favoriteTypeTag);
		dest.writeString(this.nearByStreetVisionUrl);
		dest.writeString(this.iscs);
		dest.writeString(this.isWheelChair);
		dest.writeString(this.w3w);
	}

	/** The Constant CREATOR. */
	public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
		// Delegates to the private constructor, which is the only way an instance is rebuilt from
		// a parcel.
		public Place createFromParcel(Parcel in) {
			return new Place(in);
		}

		public Place[] newArray(int size) {
			return new Place[size];
		}
	};
}
