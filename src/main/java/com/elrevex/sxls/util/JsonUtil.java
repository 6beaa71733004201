/*
 * Turns server JSON replies into entity objects. Most parsers return an Object array whose slot 0
 * is an ErrorInfo built from the required "code" and "msg" keys. Each array parser returns null
 * for null or empty input, and fills the later slots only for its success code: 100, or 206 and
 * 208 for the update checks. A JSONException is logged and stops parsing, leaving whatever slots
 * were already set. The private parseAlbumItem and parseComment build one entity each and let
 * JSONException rise to the public parser that called them.
 */
package com.elrevex.sxls.util;

import android.text.TextUtils;
import android.util.Log;

import com.elrevex.sxls.entity.UserInfo;
import com.elrevex.sxls.entity.AudioItem;
import com.elrevex.sxls.entity.AlbumInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.AlbumPicture;
import com.elrevex.sxls.entity.ScoreProduct;
import com.elrevex.sxls.entity.SplashInfo;
import com.elrevex.sxls.entity.UpdateInfo;
import com.elrevex.sxls.entity.CommentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

	/**
	 * Returns one top-level value as a string. It returns null for empty input, malformed JSON or
	 * a missing key. org.json turns numbers and booleans into their string form.
	 */
	public static String parseKey(String json,String key){
		String value=null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject obj=new JSONObject(json);
				value=obj.getString(key);
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseKey-e:" + e.getMessage());
			}
		}
		return value;
	}

	/**
	 * Returns null for empty input, otherwise [ErrorInfo, UserInfo]. Slot 1 stays null unless code
	 * is 100 and every key below is present, since one missing key aborts the rest.
	 */
	public static Object[] parseMyUserInfo(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[2];
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				if (error.getCode() == 100) {

					// Profile keys go into the UserInfo setters of like names. Each setter
					// takes the value as given and checks nothing.
					UserInfo userInfo=new UserInfo();
					userInfo.setId(obj.getInt("id"));//用户id
					userInfo.setAddress(obj.getString("address"));//用户地址
					userInfo.setBirthday(obj.getString("birthday"));//用户生日
					// childrenage, score and givecount are read as ints, so a non-numeric value in
					// any of them also throws and leaves slot 1 null.
					userInfo.setChildrenAge(obj.getInt("childrenage"));//用户孩子年龄
					userInfo.setChildrenSchool(obj.getString("childrenschool"));//用户孩子学校
					userInfo.setEmail(obj.getString("email"));//用户邮箱
					userInfo.setGender(obj.getString("gender"));//用户性别
					userInfo.setIcon(obj.getString("icon"));//用户头像
					userInfo.setJob(obj.getString("job"));// 用户工作
					userInfo.setName(obj.getString("name"));//用户姓名
					userInfo.setQq(obj.getString("qq"));//用户qq
					userInfo.setQqWeibo(obj.getString("qqweibo"));//用户qq微博
					userInfo.setScore(obj.getInt("score"));//用户积分
					userInfo.setUsername(obj.getString("username"));//用户名
					userInfo.setWeibo(obj.getString("weibo"));//用户微博
					userInfo.setWeixin(obj.getString("weixin"));//用户微信
					userInfo.setGiveCount(obj.getInt("givecount"));
					result[1] = userInfo;
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseMyUserInfo-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Builds one comment from an object and needs all six keys. "uid" becomes the user id and
	 * "replycontent" becomes the reply.
	 */
	private static CommentInfo parseComment(JSONObject obj) throws JSONException {
		CommentInfo info=new CommentInfo();
		info.setId(obj.getInt("id"));
		info.setUserId(obj.getInt("uid"));
		info.setAddTime(obj.getString("addtime"));
		info.setContent(obj.getString("content"));
		info.setReply(obj.getString("replycontent"));
		info.setName(obj.getString("name"));
		return info;
	}
	/**
	 * Returns [ErrorInfo, List<ScoreProduct>]. Slots 2 and 3 are never filled here, unlike the other
	 * paged parsers.
	 */
	public static Object[] parseScoreInfoListByPage(String json){
		Object[] result=null;
		if (!TextUtils.isEmpty(json)) {
			result=new Object[4];
			List<ScoreProduct> list=new ArrayList<ScoreProduct>();
			try {
				JSONObject obj=new JSONObject(json);
				ErrorInfo error=new ErrorInfo(obj.getInt("code"), obj.getString("msg"));
				result[0]=error;
				if (error.getCode()==100) {
					JSONArray array=obj.getJSONArray("items");
					// An empty "items" array still puts an empty list in slot 1.
					int len=array.length();
					for (int i = 0; i < len; i++) {
						JSONObject item=array.getJSONObject(i);
						ScoreProduct product=new ScoreProduct();
						product.setId(item.getInt("id"));
						// The product name comes from the "title" key.
						product.setName(item.getString("title"));
						product.setAddTime(item.getString("addtime"));
						product.setDescription(item.getString("description"));
						// price is read as a double and narrowed to float.
						product.setPrice((float)item.getDouble("price"));
						product.setScore(item.getInt("score"));
						list.add(product);
					}
					// The list is stored only after the loop ends, so one malformed item leaves
					// slot 1 null, not holding the items read before it.
					result[1] = list;
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseScoreInfoListByPage-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Returns [ErrorInfo, username String]; slot 1 is filled only for code 100.
	 */
	public static Object[] parseRegister(String json){
		Object[] result=null;
		if (!TextUtils.isEmpty(json)) {
			result=new Object[2];
			try {
				JSONObject obj=new JSONObject(json);
				ErrorInfo error=new ErrorInfo(obj.getInt("code"), obj.getString("msg"));
				result[0]=error;
				if (error.getCode()==100) {
					result[1]=obj.getString("username");
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseRegister-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Returns a one-slot array holding only the ErrorInfo, for replies that carry just a status.
	 * The slot stays null if "code" or "msg" is missing.
	 */
	public static Object[] parseCommon(String json){
		Object[] result=null;
		if (!TextUtils.isEmpty(json)) {
			result=new Object[1];
			try {
				JSONObject obj=new JSONObject(json);
				ErrorInfo error=new ErrorInfo(obj.getInt("code"), obj.getString("msg"));
				result[0]=error;
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseCommon-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Returns [ErrorInfo, orderid String]; slot 1 is filled only for code 100.
	 */
	public static Object[] parseAddBuyScoreOrder(String json){
		Object[] result=null;
		if (!TextUtils.isEmpty(json)) {
			result=new Object[2];
			try {
				JSONObject obj=new JSONObject(json);
				ErrorInfo error=new ErrorInfo(obj.getInt("code"), obj.getString("msg"));
				result[0]=error;
				if (error.getCode()==100) {
					result[1]=obj.getString("orderid");
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseAddBuyScoreOrder-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Returns [ErrorInfo, content String]; slot 1 is filled only for code 100.
	 */
	public static Object[] parseSitesetting(String json){
		Object[] result=null;
		if (!TextUtils.isEmpty(json)) {
			result=new Object[2];
			try {
				JSONObject obj=new JSONObject(json);
				ErrorInfo error=new ErrorInfo(obj.getInt("code"), obj.getString("msg"));
				result[0]=error;
				if (error.getCode()==100) {
					result[1]=obj.getString("content");
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseSitesetting-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Returns [ErrorInfo, token String], the same reply shape that parseLogin reads.
	 */
	public static Object[] parseUpdatePwd(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[2];
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				if (error.getCode() == 100) {
					result[1] = obj.getString("token");
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseUpdatePwd-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	public static Object[] parseLogin(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[2];
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				if (error.getCode() == 100) {
					result[1] = obj.getString("token");
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseLogin-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Returns [ErrorInfo, List<AudioItem>, tcount, pcount]. The list is stored before the counts
	 * are read, so a missing "tcount" or "pcount" leaves the list in place and the counts null.
	 */
	public static Object[] parseAudioListByPage(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[4];
			// As in the other paged parsers, the list reaches the result only once every item has
			// parsed.
			List<AudioItem> list =new ArrayList<AudioItem>();
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				if (error.getCode() == 100) {
					JSONArray array = obj.getJSONArray("items");
					int len = array.length();
					for (int i = 0; i < len; i++) {
						JSONObject item = array.getJSONObject(i);
							AudioItem audio = new AudioItem();
							audio.setId(item.getInt("id"));
							audio.setTitle(item.getString("title"));
							// Converts "m:s" or "h:m:s" to milliseconds. E.g. "03:25" gives
							// 3*60000+25*1000 = 205000, and "1:02:03" gives 3600000+120000+3000 =
							// 3723000. An empty string, or any other number of parts, gives 0. A
							// non-numeric part throws NumberFormatException, which the
							// JSONException handler does not catch.
							String duration=item.getString("duration");
							int milliseconds=0;
							if (!TextUtils.isEmpty(duration)) {
								String[] timeStrings=duration.split(":");
								if (timeStrings.length==2) {
									milliseconds=Integer.valueOf(timeStrings[0])*60*1000+Integer.valueOf(timeStrings[1])*1000;
								}else if (timeStrings.length==3) {
									milliseconds=Integer.valueOf(timeStrings[0])*60*60*1000+Integer.valueOf(timeStrings[1])*60*1000+Integer.valueOf(timeStrings[2])*1000;
								}
							}
							audio.setDuration(milliseconds);
							audio.setImageUrl(item.getString("img_url"));
							audio.setFileUrl(item.getString("file_url"));
							audio.setAddTime(item.getString("addtime"));
							audio.setBgColor(item.getString("bgcolor"));
							audio.setClickCount(item.getInt("clickcount"));
							audio.setFileSize(item.getInt("filesize"));
							audio.setUrl(item.getString("url"));
							// Only an isfree value of exactly 1 counts as free; any other integer
							// gives false.
							audio.setFree(item.getInt("isfree")==1?true:false);
							audio.setAuthor(item.getString("author"));
							list.add(audio);
					}
					result[1] = list;
					result[2] = obj.getInt("tcount");
					result[3] = obj.getInt("pcount");
				}
			} catch (JSONException e) {
				Log.i("XFMain",
						"JsonUtil-parseAudioListByPage-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Same shape as parseAudioListByPage: [ErrorInfo, List<AlbumInfo>, tcount, pcount], with each
	 * item built by parseAlbumItem. An item that fails there discards the whole list.
	 */
	public static Object[] parseAlbumListByPage(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[4];
			List<AlbumInfo> list =new ArrayList<AlbumInfo>();
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				if (error.getCode() == 100) {
					JSONArray array = obj.getJSONArray("items");
					int len = array.length();
					for (int i = 0; i < len; i++) {
						list.add(parseAlbumItem(array.getJSONObject(i)));
					}
					result[1] = list;
					result[2] = obj.getInt("tcount");
					result[3] = obj.getInt("pcount");
				}
			} catch (JSONException e) {
				Log.i("XFMain",
						"JsonUtil-parseAlbumListByPage-e:" + e.getMessage());
			}
		}
		return result;
	}

	/**
	 * The album fields sit at the top level beside "code" and "msg", so the whole root object goes
	 * to parseAlbumItem. Returns [ErrorInfo, AlbumInfo].
	 */
	public static Object[] parseAlbum(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[2];
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				if (error.getCode() == 100) {
					result[1] = parseAlbumItem(obj);
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil-parseAlbum-e:" + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Keys not guarded by has() are required and throw if absent. When isbuy, description,
	 * items_pic or items_comment are absent, their setters are skipped and AlbumInfo keeps its own
	 * defaults.
	 */
	private static AlbumInfo parseAlbumItem(JSONObject obj)
			throws JSONException {
		AlbumInfo album = new AlbumInfo();
		album.setId(obj.getInt("id"));
		album.setTitle(obj.getString("title"));
		album.setAddTime(obj.getString("addtime"));
		// isfree == 1 means free. score is read as an int and widened to float.
		album.setFree(obj.getInt("isfree")==1?true:false);
		album.setImageUrl(obj.getString("img_url"));
		album.setScore((float)obj.getInt("score"));
		album.setBgColor(obj.getString("bgcolor"));
		album.setSubtitle(obj.getString("subtitle"));
		album.setUrl(obj.getString("url"));
		if (obj.has("isbuy")) {
			album.setBought(obj.getInt("isbuy")==1?true:false);
		}
		if (obj.has("description")) {
			album.setDescription(obj.getString("description"));
		}
		if (obj.has("items_pic")) {
			JSONArray picturesArray=obj.getJSONArray("items_pic");
			List<AlbumPicture> pictures=new ArrayList<AlbumPicture>();
			// Each picture needs both "id" and "img_url"; a missing key aborts the whole album,
			// not just that picture.
			for (int i = 0; i < picturesArray.length(); i++) {
				JSONObject pic=picturesArray.getJSONObject(i);
				AlbumPicture picture=new AlbumPicture();
				picture.setId(pic.getInt("id"));
				picture.setImageUrl(pic.getString("img_url"));
				pictures.add(picture);
			}
			album.setPictures(pictures);
		}
		if (obj.has("items_comment")) {
			JSONArray comments=obj.getJSONArray("items_comment");
			List<CommentInfo> list=new ArrayList<CommentInfo>();
			for (int i = 0; i < comments.length(); i++) {
				list.add(parseComment(comments.getJSONObject(i)));
			}
			album.setComments(list);
		}
		return album;
	}
	
	/**
	 * Returns [ErrorInfo, List<CommentInfo>, tcount, pcount], with each item mapped by
	 * parseComment. The counts are read after the list is stored, so missing counts still leave
	 * the list in slot 1.
	 */
	public static Object[] parseCommentListByPage(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[4];
			List<CommentInfo> list =new ArrayList<CommentInfo>();
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				if (error.getCode() == 100) {
					JSONArray array = obj.getJSONArray("items");
					int len = array.length();
					for (int i = 0; i < len; i++) {
						list.add(parseComment(
								array.getJSONObject(i)));
					}
					result[1] = list;
					result[2] = obj.getInt("tcount");
					result[3] = obj.getInt("pcount");
				}
			} catch (JSONException e) {
				Log.i("XFMain",
						"JsonUtil-parseCommentListByPage-e:" + e.getMessage());
			}
		}
		return result;
	}

	public static Object[] parseVersion(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[2];
			try {
				JSONObject obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(obj.getInt("code"),
						obj.getString("msg"));
				result[0] = error;
				// The success case here is code 206, not 100. Its nested "item" supplies version
				// (narrowed to float), file_url and msg for an UpdateInfo; any other code returns
				// only the ErrorInfo.
				if (error.getCode() == 206) {
					JSONObject item = obj.getJSONObject("item");
					result[1] = new UpdateInfo(
							(float)item.getDouble("version"), item.getString("file_url"),
							item.getString("msg"));
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil->parseVersion-e:" + e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Slot 1 holds an UpdateInfo for code 206 and a SplashInfo for code 208, so its type depends
	 * on the code in slot 0.
	 */
	public static Object[] parseInit(String json) {
		Object[] result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new Object[2];
			JSONObject obj = null;
			try {
				obj = new JSONObject(json);
				ErrorInfo error = new ErrorInfo(
						obj.getInt("code"), obj.getString("msg"));
				result[0] = error;
				// Code 206 reads the nested item exactly as parseVersion does.
				if (error.getCode() == 206) {
					JSONObject item = obj.getJSONObject("item");
					result[1] = new UpdateInfo(
							(float) item.getDouble("version"),
							item.getString("file_url"), item.getString("msg"));
				}else if (error.getCode()==208) {
					JSONObject item = obj.getJSONObject("item");
					// SplashInfo takes the int "date" and the "img_url" from the nested item. Any
					// code other than 206 or 208 leaves slot 1 null.
					result[1] = new SplashInfo(item.getInt("date"),item.getString("img_url"));
				}
			} catch (JSONException e) {
				Log.i("XFMain", "JsonUtil->parseInit-e:" + e.getMessage());
			}
		}
		return result;
	}
}
