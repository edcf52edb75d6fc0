/*
 * Keeps a local SQLite database with a gift card bill table and a gift card table, and also acts
 * as a REST client for promotions, gift cards and gift card bills. The schema is created in
 * onCreate; a version change drops both tables and rebuilds them, discarding their rows. Each
 * remote method builds a URL from ConfigUtil.REST_SERVICE_URI plus the access token in tokenInfo,
 * sends it through a ConfigUtil request helper, and decodes the JSON reply with Gson using one
 * shared date pattern. setTokenInfo must therefore run before any request is built. Many lookups
 * return early when ConfigUtil.NETWORK_STATUS_ONLINE is false, and the promotionSpecial field acts
 * as a cache shared by the special-promotion getter and saver.
 */
package com.dratatia.singlescreen.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PromotionModel extends SQLiteOpenHelper {

	/**
	 * Null until setTokenInfo is called; every request URL reads getAccess_token from it, so
	 * building a URL before that throws a NullPointerException.
	 */
	private AuthTokenInfo tokenInfo;
	
	/**
	 * Column names for the gift card bill table; they are used only to build the CREATE statement
	 * in onCreate.
	 */
	private String TABLE_NAME_GIFT_CARD_BILL = "giftcardbill";
	private String COLUMN_ID = "id";
	private String COLUMN_GIFTCARD_BILL_NO = "giftcard_bill_no";	
	private String COLUMN_BUYER_ID = "buyer_id";
	private String COLUMN_BUYER_NAME = "buyer_name";
	private String COLUMN_BUYER_PHONE = "buyer_phone";
	private String COLUMN_PURCHASE_AMOUNT = "purchase_amount";
	private String COLUMN_DISCOUNT_AMOUNT = "discount_amount";
	private String COLUMN_BONUS_AMOUNT = "bonus_amount";
	private String COLUMN_BALANCE = "balance";
	private String COLUMN_REMARK = "remark";	
	private String COLUMN_POST_ID = "post_id";
	private String COLUMN_SUFFIX_INDEX = "suffixIndex";	
	private String COLUMN_TOTAL_DUE = "total_due";
	private String COLUMN_PAYMENT = "payment";	
	private String COLUMN_CASH = "cash";
	private String COLUMN_CREDIT_CARD = "credit_card";
	private String COLUMN_DEBIT_CARD = "debit_card";
	private String COLUMN_CHECK_AMOUNT = "check_amount";
	private String COLUMN_OTHER_PAYMENT = "other_payment";
	private String COLUMN_SYNC = "is_sync";
	private String COLUMN_CHANGE = "change";
	private String COLUMN_CREATE_BY = "created_by";
	private String COLUMN_CREATE_DATE = "created_date";	
	private String COLUMN_LAST_MODIFIED_BY = "last_modified_by";
	private String COLUMN_LAST_MODIFIED_DATE = "last_modified_date";
	private String COLUMN_GIFTCARD_MESSAGE = "giftcard_message";
	private String COLUMN_BANK_STATUS = "bank_status";	
	
	
	/**
	 * Column names for the gift card table; some values ("id", "remark", "created_by") repeat the
	 * bill table's names, which is allowed because they sit in separate tables.
	 */
	private String TABLE_NAME_GIFT_CARD = "giftcard";
	private String COLUMN_ID_GIFT_CARD = "id";
	private String COLUMN_ID_GIFT_CARD_BILL_ID = "giftcard_bill_Id";
	private String COLUMN_RECIPIENT_ID = "recipient_id";
	private String COLUMN_RECIPIENT_NAME = "recipient_name";
	private String COLUMN_RECIPIENT_PHONE = "recipient_phone";
	private String COLUMN_LAST_NAME = "last_name";
	private String COLUMN_CLASSIFICATION = "classification";
	private String COLUMN_REFILL = "refill";
	private String COLUMN_REMARK_GIFT_CARD = "remark";
	private String COLUMN_STATUS = "status";
	private String COLUMN_CODE = "code";
	private String COLUMN_MSR_ID = "msr_id";
	private String COLUMN_CREATE_BY_GIFT_CARD = "created_by";
	private String COLUMN_CREATE_DATE_GIFT_CARD = "created_date";
	private String COLUMN_LAST_MODIFIED_BY_GIFT_CARD = "last_modified_by";
	private String COLUMN_LAST_MODIFIED_DATE_GIFT_CARD = "last_modified_date";
	private String COLUMN_EXPIRATION_DATE = "expiration_date";
	private String COLUMN_REMAINING_AMOUNT = "remaining_amount";
	private String COLUMN_USED_AMOUNT = "used_amount";
	private String COLUMN_IS_BUYER = "is_buyer";
	private String COLUMN_BONUS = "bonus";
	private String COLUMN_DISCOUNT = "discount";
	private String COLUMN_PERCENT = "percent";
	private String COLUMN_TOTAL_BALANCE = "total_balance";
	private String COLUMN_LINK_SALON = "link_salon";
	private String COLUMN_SALON_ID = "salon_id";
	private String COLUMN_SELECT_BONUS = "selected_bonus";
	private String COLUMN_SELECT_AMOUNT = "selected_amount";
	
	
	

	/**
	 * Passing a fixed version of 1 means onUpgrade runs only if this number is raised, and it then
	 * wipes both tables.
	 */
	public PromotionModel(Context context) {
		super(context, "LLDTEKDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("DRATATIA", "onCreate");
		// Dropping first lets this method also rebuild tables that already exist, as happens when
		// onUpgrade calls it.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GIFT_CARD_BILL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GIFT_CARD);
		
		String COMMA_SEP = ",";
		// Dates are declared NUMERIC and amounts REAL, so SQLite type affinity decides how values
		// are stored; no foreign key links the two tables.
		String CREATE_TABLE_GIFT_CARD_BILL = "CREATE TABLE " + TABLE_NAME_GIFT_CARD_BILL + " ("
				+ COLUMN_ID + " INTEGER PRIMARY KEY" + COMMA_SEP
				+ COLUMN_GIFTCARD_BILL_NO + " TEXT" + COMMA_SEP
				+ COLUMN_BUYER_ID + " INTEGER" + COMMA_SEP
				+ COLUMN_BUYER_NAME + " TEXT" + COMMA_SEP
				+ COLUMN_BUYER_PHONE + " TEXT" + COMMA_SEP
				+ COLUMN_PURCHASE_AMOUNT + " REAL" + COMMA_SEP
				+ COLUMN_DISCOUNT_AMOUNT + " REAL" + COMMA_SEP
				+ COLUMN_BONUS_AMOUNT + " REAL" + COMMA_SEP
				+ COLUMN_BALANCE + " REAL" + COMMA_SEP
				+ COLUMN_REMARK + " TEXT" + COMMA_SEP
				+ COLUMN_POST_ID + " INTEGER" + COMMA_SEP
				+ COLUMN_SUFFIX_INDEX + " TEXT" + COMMA_SEP
				+ COLUMN_TOTAL_DUE + " REAL" + COMMA_SEP
				+ COLUMN_PAYMENT + " REAL" + COMMA_SEP
				+ COLUMN_CASH + " REAL" + COMMA_SEP
				+ COLUMN_CREDIT_CARD + " REAL" + COMMA_SEP
				+ COLUMN_DEBIT_CARD + " REAL" + COMMA_SEP
				+ COLUMN_CHECK_AMOUNT + " REAL" + COMMA_SEP
				+ COLUMN_OTHER_PAYMENT + " REAL" + COMMA_SEP
				+ COLUMN_SYNC + " INTEGER" + COMMA_SEP
				+ COLUMN_CHANGE + " REAL" + COMMA_SEP
				+ COLUMN_CREATE_BY + " INTEGER" + COMMA_SEP				
				+ COLUMN_CREATE_DATE + " NUMERIC" + COMMA_SEP
				+ COLUMN_LAST_MODIFIED_BY + " TEXT" + COMMA_SEP
				+ COLUMN_LAST_MODIFIED_DATE + " NUMERIC" + COMMA_SEP
				+ COLUMN_GIFTCARD_MESSAGE + " TEXT" + COMMA_SEP
				+ COLUMN_BANK_STATUS + " TEXT" +")";

		db.execSQL(CREATE_TABLE_GIFT_CARD_BILL);
		
		String CREATE_TABLE_GIFT_CARD = "CREATE TABLE " + TABLE_NAME_GIFT_CARD + " ("
				+ COLUMN_ID_GIFT_CARD + " INTEGER PRIMARY KEY" + COMMA_SEP
				+ COLUMN_ID_GIFT_CARD_BILL_ID + " INTEGER" + COMMA_SEP
				+ COLUMN_RECIPIENT_ID + " INTEGER" + COMMA_SEP
				+ COLUMN_RECIPIENT_NAME + " TEXT" + COMMA_SEP
				+ COLUMN_RECIPIENT_PHONE + " TEXT" + COMMA_SEP
				+ COLUMN_LAST_NAME + " TEXT" + COMMA_SEP				
				+ COLUMN_CLASSIFICATION + " TEXT" + COMMA_SEP
				+ COLUMN_REFILL + " REAL" + COMMA_SEP
				+ COLUMN_REMARK_GIFT_CARD + " TEXT" + COMMA_SEP				
				+ COLUMN_STATUS + " TEXT" + COMMA_SEP
				+ COLUMN_CODE + " TEXT" + COMMA_SEP
				+ COLUMN_MSR_ID + " TEXT" + COMMA_SEP
				+ COLUMN_CREATE_BY_GIFT_CARD + " TEXT" + COMMA_SEP
				+ COLUMN_CREATE_DATE_GIFT_CARD + " NUMERIC" + COMMA_SEP				
				+ COLUMN_LAST_MODIFIED_BY_GIFT_CARD + " TEXT" + COMMA_SEP
				+ COLUMN_LAST_MODIFIED_DATE_GIFT_CARD + " NUMERIC" + COMMA_SEP
				+ COLUMN_EXPIRATION_DATE + " NUMERIC" + COMMA_SEP
				+ COLUMN_REMAINING_AMOUNT + " REAL" + COMMA_SEP
				+ COLUMN_USED_AMOUNT + " REAL" + COMMA_SEP				
				+ COLUMN_IS_BUYER + " INTEGER" + COMMA_SEP
				+ COLUMN_BONUS + " REAL" + COMMA_SEP
				+ COLUMN_DISCOUNT + " REAL" + COMMA_SEP
				+ COLUMN_PERCENT + " REAL" + COMMA_SEP
				+ COLUMN_TOTAL_BALANCE + " REAL" + COMMA_SEP				
				+ COLUMN_LINK_SALON + " INTEGER" + COMMA_SEP
				+ COLUMN_SALON_ID + " INTEGER" + COMMA_SEP
				+ COLUMN_SELECT_BONUS + " INTEGER" + COMMA_SEP
				+ COLUMN_SELECT_AMOUNT + " INTEGER" +")";

		db.execSQL(CREATE_TABLE_GIFT_CARD);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No migration is done: any version change discards every stored bill and card row before
		// the schema is recreated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GIFT_CARD_BILL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GIFT_CARD);
		onCreate(db);

	}

	/**
	 * delete with a null where-clause removes all rows but keeps the tables; because no foreign
	 * keys link them, the order of the two deletes does not matter.
	 */
	public void truncateTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME_GIFT_CARD_BILL, null, null);
		db.delete(TABLE_NAME_GIFT_CARD, null, null);
	}

	public boolean isTableExists() {
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Checks only the bill table's name in sqlite_master, so it reports true even if the gift
		// card table were absent.
		Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_NAME_GIFT_CARD_BILL +"'", null);

		// The cursor is closed on both the found and not-found paths before returning.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}
	
	public AuthTokenInfo getTokenInfo() {
		return tokenInfo;
	}

	public void setTokenInfo(AuthTokenInfo tokenInfo) {
		this.tokenInfo = tokenInfo;
	}

	/**
	 * Find promotion
	 * @param code
	 * @param salonId
	 * @return
	 */
	public Promotion findPromotionBycode(String code, Long salonId) {
		
		// The offline check runs before tokenInfo is touched, so offline callers get null even
		// without a token.
		if (ConfigUtil.NETWORK_STATUS_ONLINE == false)
			return null;
		
		// Dates in JSON are read and written as year-month-day 'T'
		// hours:minutes:seconds.milliseconds followed by a numeric zone offset; the same pattern
		// is repeated in every method here.
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		
		
		// code and salonId are joined into the path without URL encoding, so code "AB12" with
		// salonId 5 gives ".../api/promotion/code/AB12/5?access_token=...".
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/code/"+ code +"/"+ salonId + "?access_token="+ tokenInfo.getAccess_token();
		String strJSONData = "";
		String methodHTTP = HTTPMethod.GET;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);

		
		Promotion promotion = null;
		// An empty or null reply leaves the result null, the same value the offline case returns.
		if (!TextUtils.isEmpty(jsonResponse))
		{
			promotion = gson.fromJson(jsonResponse, Promotion.class);
		}
		return promotion;
	}
	
	/**
	 * 
	 * @param msrId
	 * @return
	 */
	public GiftCard findGiftCardByMsrId(String msrId, Long salonId, boolean checkLinkSalon)
	{
		// Returns null when offline, unlike getGiftCardByMSRId, which has no online check and
		// never returns null.
		if (ConfigUtil.NETWORK_STATUS_ONLINE == false)
			return null;
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();	
		
		// checkLinkSalon is appended as the literal text "true" or "false" in the linkSalon query
		// parameter.
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/giftcard/msr/"+ msrId+"/"+salonId+"?access_token="+ tokenInfo.getAccess_token()+"&linkSalon="+checkLinkSalon;
		String strJSONData = "";
		String methodHTTP = HTTPMethod.GET;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);

		
		GiftCard giftCard = null;
		if (!TextUtils.isEmpty(jsonResponse))
		{
			giftCard = gson.fromJson(jsonResponse, GiftCard.class);
		}
		return giftCard;
	}
	
	/**
	 * 
	 * @param salonId
	 * @param msrId
	 * @param checkLinkSalon
	 * @return
	 */
	public GiftCard getGiftCardByMSRId(Long salonId, String msrId, boolean checkLinkSalon)
	{
		// Requests the same URL as findGiftCardByMsrId, but sends it through makeGETRequest and
		// does not consult the online flag.
		String URL_GET_GIFTCARD = ConfigUtil.REST_SERVICE_URI +"/api/giftcard/msr/" + msrId  + "/" + salonId + "?access_token="+ this.tokenInfo.getAccess_token()+"&linkSalon="+checkLinkSalon;
		Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();	
		String jsonResponse = ConfigUtil.makeGETRequest(URL_GET_GIFTCARD);
		
		GiftCard giftCard = null;
		if (!TextUtils.isEmpty(jsonResponse))
		{
			giftCard = gson.fromJson(jsonResponse, GiftCard.class);
		}
		
		// An empty reply yields a new blank GiftCard instead of null, so callers must inspect its
		// fields to detect "not found".
		if (giftCard==null)
		{
			return new GiftCard();
		}
		else
		{
			return giftCard;
		}
	}
	
	/**
	 * Create promotion model
	 * @param promotion
	 */
	public void createIndividualPromotion(Promotion promotion)
	{
		// No online check; the POST is attempted whenever this method is called.
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/individual/save?access_token="+ tokenInfo.getAccess_token();
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strJSONData = gson.toJson(promotion);
		String methodHTTP = HTTPMethod.POST;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);
		
	
		if (!TextUtils.isEmpty(jsonResponse))
		{
			promotion = gson.fromJson(jsonResponse, Promotion.class);			
		}	
		
	}
	
	/**
	 * Create campaign promotion
	 * @param promotion
	 */
	public void createCampaignPromotion(Promotion promotion)
	{
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/campaign/save?access_token="+ tokenInfo.getAccess_token();
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strJSONData = gson.toJson(promotion);
		String methodHTTP = HTTPMethod.POST;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);
	
		if (!TextUtils.isEmpty(jsonResponse))
		{
			promotion = gson.fromJson(jsonResponse, Promotion.class);			
		}
	}
	
	/**
	 * Generate code for campaign promotion
	 * @return
	 */
	public String generateCodeForCampaignPromotion()
	{
		// The raw reply text is returned as the generated code without any JSON decoding.
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/campaign/generatecode?access_token="+ tokenInfo.getAccess_token();
		
		return ConfigUtil.makeGETRequest(strServiceURL);
	}
	
	/**
	 * Find promotions for customer
	 * @param salonId
	 * @return
	 */
	public List<Promotion> getPromotionForCustomer(Long customerId, Long salonId)
	{
		// The list starts empty, so the offline path and an empty reply both return an empty list
		// instead of null.
		List<Promotion> promotions = new ArrayList<Promotion>();
		
		if (ConfigUtil.NETWORK_STATUS_ONLINE == false)
			return promotions;
		
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/customer/"+ customerId +"/"+ salonId +"?access_token="+ tokenInfo.getAccess_token();
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strJSONData = "";
		String methodHTTP = HTTPMethod.GET;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);
	
		
		if (!TextUtils.isEmpty(jsonResponse))
		{
			// An anonymous TypeToken subclass keeps the element type, which Java erases from the
			// generic List, so Gson can build Promotion objects instead of generic maps.
			java.lang.reflect.Type listType = new TypeToken<List<Promotion>>(){}.getType();
			promotions = gson.fromJson(jsonResponse, listType);
		}
		
		return promotions;
	}
	
	/**
	 * Find list giftcard for customer
	 * @param recipientId
	 * @return
	 */
	public List<GiftCard> getGiftCardForRecipient(Long recipientId, Long salonId)
	{
		// Like getPromotionForCustomer: an offline state or an empty reply yields an empty list,
		// never null.
		List<GiftCard> giftCards = new ArrayList<GiftCard>();
		
		
		if (ConfigUtil.NETWORK_STATUS_ONLINE == false)
			return giftCards;
		
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/giftcard/recipient/"+ recipientId +"/"+ salonId + "?access_token="+ tokenInfo.getAccess_token();
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strJSONData = "";
		String methodHTTP = HTTPMethod.GET;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);
	
		
		if (!TextUtils.isEmpty(jsonResponse))
		{
			java.lang.reflect.Type listType = new TypeToken<List<GiftCard>>(){}.getType();
			giftCards = gson.fromJson(jsonResponse, listType);
		}
		return giftCards;
	}
	
	/**
	 * @param giftCard
	 */
	public GiftCard updateGiftCard(GiftCard giftCard)
	{		
		// Offline, the caller's object comes back unchanged and no request is made.
		if (ConfigUtil.NETWORK_STATUS_ONLINE == false)
			return giftCard;
		
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/giftcard/recipient?access_token="+ tokenInfo.getAccess_token();
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strJSONData = gson.toJson(giftCard);
		String methodHTTP = HTTPMethod.PUT;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);
		
		
		// Falls back to the argument when the reply is empty, so the result is null only if the
		// argument was null.
		GiftCard updatedGiftCard = giftCard;
		if (!TextUtils.isEmpty(jsonResponse))
		{
			updatedGiftCard = gson.fromJson(jsonResponse, GiftCard.class);			
		}	
			
		return updatedGiftCard;	
	}
	
	/**
	 * Update promotion
	 * @param promotion
	 */
	public Promotion updatePromotion(Promotion promotion)
	{		
		// Offline, the caller's object comes back unchanged.
		if (ConfigUtil.NETWORK_STATUS_ONLINE == false)
			return promotion;
		
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/customer?access_token="+ tokenInfo.getAccess_token();
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strJSONData = gson.toJson(promotion);
		String methodHTTP = HTTPMethod.PUT;
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);
	
		// An empty reply leaves the caller's object as the result; otherwise the decoded server
		// copy, a new instance, is returned.
		Promotion updatedPromotion = promotion;
		if (!TextUtils.isEmpty(jsonResponse))
		{
			updatedPromotion = gson.fromJson(jsonResponse, Promotion.class);			
		}	
			
		return updatedPromotion;	
	}
	
	public String generateCode(int promotiontype, String numberphone)
	{
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/generatecode?access_token="+ tokenInfo.getAccess_token();
		String methodHTTP = HTTPMethod.POST;
		
		// Strips every '+' from the number, so "+123456" is sent as "123456"; a null number throws
		// here before any request is made.
		String phoneStr = numberphone.replace("+", "");
		
		// Sends form name-value pairs instead of a JSON body, through makePOSTRequest.
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("promotiontype", String.valueOf(promotiontype)));
		params.add(new BasicNameValuePair("numberphone", phoneStr));
		
		return ConfigUtil.makePOSTRequest(strServiceURL, params, methodHTTP);
	}
	
	/**
	 * Cache for the special-promotion settings. Once it is non-null, getPromotionSpecialInfos
	 * returns it without a request; it is filled by the setter, a successful fetch, or a save
	 * reply, and its salon is not recorded.
	 */
	private PromotionSpecial promotionSpecial;

	public PromotionSpecial getPromotionSpecial() {
		return promotionSpecial;
	}

	public void setPromotionSpecial(PromotionSpecial promotionSpecial) {
		this.promotionSpecial = promotionSpecial;
	}

	public PromotionSpecial getPromotionSpecialInfos(Long salonId)
	{
		// The cache is checked before salonId is used, so after one fetch, calls with any salonId
		// return the cached object.
		if (this.promotionSpecial!=null)
		{
			return this.promotionSpecial;
		}
		
		PromotionSpecial promotionSpecial = null;
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/special/" + salonId  + "?access_token="+ tokenInfo.getAccess_token();
		
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();		

		String jsonResponse = ConfigUtil.makeGETRequest(strServiceURL);

		
		// Only a non-empty reply fills the cache, so after an empty reply the method returns null
		// and the next call tries the request again.
		if (!TextUtils.isEmpty(jsonResponse))
		{
			promotionSpecial = gson.fromJson(jsonResponse, PromotionSpecial.class);
			this.promotionSpecial = promotionSpecial;
		}
		
		return promotionSpecial;
	}
	
	/**
	 * Save promotion special
	 * @param promotionSpecial
	 */
	public void savePromotionSpecial(PromotionSpecial promotionSpecial)
	{
		// Posted without an online check; the cache is left as it was until the reply is decoded.
		String strServiceURL = ConfigUtil.REST_SERVICE_URI +"/api/promotion/special?access_token="+ tokenInfo.getAccess_token();
		
		Gson gson = new com.google.gson.GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strJSONData = gson.toJson(promotionSpecial);
		String methodHTTP = HTTPMethod.POST;	
		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(strServiceURL, strJSONData, methodHTTP);
	
		
		// The server's returned copy replaces the cache, so later getPromotionSpecialInfos calls
		// return the saved version without refetching; an empty reply keeps the previous cache.
		if (!TextUtils.isEmpty(jsonResponse))
		{
			this.promotionSpecial = gson.fromJson(jsonResponse, PromotionSpecial.class);
		}
	}
	
	/**
	 * Save gift card infos
	 */
	public GiftcardBillDTO saveGiftCardBill(GiftcardBillDTO giftcardDTO)
	{
		// No online or empty-reply check; the DTO is serialized with the shared date pattern and
		// posted as the JSON body.
		String URL_SAVE_GIFT_CARD = ConfigUtil.REST_SERVICE_URI +"/api/giftcardbill?access_token="+ this.tokenInfo.getAccess_token();
		Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();		
		String jsonResponse = ConfigUtil.makeRequestWithJSONData(URL_SAVE_GIFT_CARD, gson.toJson(giftcardDTO), HTTPMethod.POST);		
		// Returns whatever Gson decodes from the reply text directly, with no fallback object.
		return gson.fromJson(jsonResponse, GiftcardBillDTO.class);		
	}
}
