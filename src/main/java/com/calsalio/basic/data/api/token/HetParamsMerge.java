/*
 * Collects the parameters for one API request: a sorted map for form or query values, or a list of
 * multipart parts, plus a base URL that setPath extends and isHttps brings to the chosen scheme.
 * Chained setters record flags; the common fields are added only when getParams or buildParts
 * runs. appId is always added; accessToken comes from TokenManager, the timestamp from
 * TokenManager, and sign is an MD5 over method, URL, sorted params and the app secret.
 * timeStamp(true) and sign(true) enable their fields, and all setters must be called before
 * getParams or buildParts.
 */
package com.calsalio.basic.data.api.token;

import android.net.Uri;
import android.text.TextUtils;

import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.body.UploadProgressRequestBody;
import com.calsalio.basic.data.http.okhttp.listener.UploadProgressListener;
import com.calsalio.basic.data.http.okhttp.util.RequestBodyUtils;
import com.calsalio.basic.utils.MD5;
import com.calsalio.log.Logc;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HetParamsMerge {

  /**
   * TreeMap keeps keys sorted, so both the signature input and the logged query list keys
   * alphabetically, for example account, appId, password, sign, timestamp.
   */
  private TreeMap<String, String> mParams = new TreeMap<String, String >();
    private List<MultipartBody.Part> mParts = new ArrayList<>();
    private String mUrl = null;
    private  boolean isHttps = true;
    private boolean accessToken = false;
    /**
     * true here means a timestamp is added; likewise noSign == true means a sign is added.
     */
    private boolean noTimeStamp = false;
    private boolean noSign = false;
    private String path=null;
    /**
     * The method is the first part of the signed string; signget switches it to GET.
     */
    private String method="POST";
    public HetParamsMerge() {
        mUrl = AppGlobalHost.getHost();
    }
    public HetParamsMerge(String url) {
        mUrl = url;
    }

    public String sign() {
        StringBuilder sb = new StringBuilder(method);
        sb.append(urlToUri());
        // logged before the params and the secret are appended so they never reach the log
        Logc.e("uuok.sign:"+sb.toString());
        for (String key : mParams.keySet()) {
            sb.append(key).append("=").append(mParams.get(key)).append("&");
        }
        sb.append(AppConstant.APP_SECRET);
        return MD5.encode(sb.toString());
    }

    private String urlToUri(){
        if (!mUrl.contains("://")) {
            if(isHttps){
                mUrl = "https://" + mUrl;
            } else{
                mUrl = "http://" + mUrl;
            }
        }
        if(!isHttps){
            if(mUrl.contains("://")) {
                mUrl = mUrl.replace("https://","http://");
            }
        }else{
            if(mUrl.contains("://")) {
                mUrl = mUrl.replace("http://","https://");
            }
        }
        Uri.Builder uri = Uri.parse(mUrl).buildUpon();
        return uri.build().toString();
    }


    /**
     * [addParam].[添加isHttps標記]
     */
    public HetParamsMerge isHttps(boolean isHttps) {
        // The URL is rewritten at once; sign() runs urlToUri again, so the latest flag is the one
        // applied.
        this.isHttps = isHttps;
        urlToUri();
        return this;
    }

    public HetParamsMerge timeStamp(boolean noTimeStamp) {
        this.noTimeStamp = noTimeStamp;
        return this;
    }

    public HetParamsMerge sign(boolean noSign) {
        this.noSign = noSign;
        return this;
    }

    /**
     * Changes only the method used in the signature; nothing returned by getParams records that it
     * is GET.
     */
    public HetParamsMerge signget(boolean noSign) {
        this.noSign = noSign;
        this.method="GET";
        return this;
    }

    public HetParamsMerge forceHttp() {
        if(!isHttps&&mUrl.contains("://")) {
            mUrl = mUrl.replace("https://","http://");
        }
        return this;
    }


    /**
     * [addParam].[添加token標記]
     */
    public HetParamsMerge accessToken(boolean accessToken) {
        // When the flag is set, the token is added at merge time, and only if TokenManager then
        // holds a non-empty one.
        this.accessToken = accessToken;
        return this;
    }

    /**
     * [addParam].[addOneParam]
     *
     * @param key
     * @param value
     */
    public HetParamsMerge add(String key, String value) {
        if (mParams == null) {
            mParams = new TreeMap<String, String>();
        }
        // Adding an existing key replaces its value; key order in the map stays alphabetical.
        mParams.put(key, value);
        return this;
    }

    /**
     * [addParam].[addParams]
     *
     * @param treeMap
     */
    public HetParamsMerge addMap(TreeMap treeMap) {
        if (mParams == null) {
            mParams = new TreeMap<String, String >();
        }
        // Copies every entry of the given map, overwriting values for keys already present.
        mParams.putAll(treeMap);
        return this;
    }

    /**
     * [addParam].[addOneparam]
     *
     * @param json
     */
    private void addJson(String name,String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),json);
    }

    /**
     * [addParam].[addFiles]
     *
     * @param file
     */
    public HetParamsMerge  addFiles(String key,File file,UploadProgressListener uploadListener) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody body = RequestBody.create(MediaType.parse("text/*"), file);
        if(uploadListener!=null) {
            UploadProgressRequestBody uploadProgress = new UploadProgressRequestBody(body, uploadListener);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), uploadProgress);
            mParts.add(part);
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), body);
            mParts.add(part);
        }
        return this;
    }
    /**
     * [addParam].[addFile]
     *
     * @param file
     */
    public HetParamsMerge  addFile(String key,File file,UploadProgressListener uploadListener) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        if(uploadListener!=null) {
            UploadProgressRequestBody uploadProgress = new UploadProgressRequestBody(body, uploadListener);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), uploadProgress);
            mParts.add(part);
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), body);
            mParts.add(part);
        }
        return this;
    }

    /**
     * [addParam].[addBytes]
     */
    public HetParamsMerge  addBytes(String type,byte[] bytes) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), bytes);
        MultipartBody.Part part = MultipartBody.Part.createFormData(type, "streamfile.png", body);
        mParts.add(part);
        return this;
    }

    public HetParamsMerge  addBytes(String ContentType,String fileType,String type,byte[] bytes) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        // The caller chooses the content type, and fileType becomes the part's filename.
        RequestBody body = RequestBody.create(MediaType.parse(ContentType), bytes);
        MultipartBody.Part part = MultipartBody.Part.createFormData(type,fileType, body);
        mParts.add(part);
        return this;
    }

    public HetParamsMerge  addInputStream(String type,InputStream inputStream,UploadProgressListener uploadListener) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        // Stream parts use RequestBodyUtils.MEDIA_TYPE_MARKDOWN and the filename clife.png, with
        // optional progress wrapping.
        final RequestBody body = RequestBodyUtils.create(RequestBodyUtils.MEDIA_TYPE_MARKDOWN,inputStream);
        if(uploadListener!=null) {
            UploadProgressRequestBody uploadProgress = new UploadProgressRequestBody(body, uploadListener);
            MultipartBody.Part part = MultipartBody.Part.createFormData(type, "clife.png", uploadProgress);
            mParts.add(part);
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData(type, "clife.png", body);
            mParts.add(part);
        }
        return this;
    }


    /**
     * 设置相对路径
     * @param path
     */
    public HetParamsMerge setPath(String path){
        // Each call appends to mUrl, so call it once. For example, the host plus
        // "/v1/account/login" gives the full endpoint.
        this.path=path;
        mUrl+=path;
        return this;
    }

    /**
     * Merges the common fields into mParams and returns that same map. Calling it again re-merges,
     * replacing appId, timestamp and sign.
     */
    public TreeMap<String, String> getParams() {
        mergeParams();
        String requestStr=getRequest(mUrl,mParams);
        Logc.i("uuokhttp:"+mUrl);

        return mParams;
    }

    /**
     * Joins the values as apiUrl?k1=v1&k2=v2 in key order, with no trailing & and no URL encoding;
     * it is used only for a string built during getParams.
     */
    private String  getRequest(String apiUrl, Map<String, String> mParam){
        StringBuilder sb=new StringBuilder();
        sb.append(apiUrl).append("?");
        for (Iterator<String> iterator = mParam.keySet().iterator(); iterator.hasNext(); ) {
            String tmp = iterator.next();
            sb.append(tmp).append("=").append(mParam.get(tmp));
            if (iterator.hasNext()) {
                sb.append("&");
            }
        }
        return  sb.toString();
    }

    /**
     * 合并参数
     */
    private HetParamsMerge mergeParams() {
        if (mParams == null) {
            mParams = new TreeMap<String, String>();
        }

        if (mParams.containsKey("appId")) {
            mParams.remove("appId");
        }
        // appId is always set to AppConstant.APPID, overriding any value the caller added.
        mParams.put("appId", AppConstant.APPID);

        if (accessToken) {
            if (mParams.containsKey("accessToken")) {
                mParams.remove("accessToken");
            }
                // With no AuthModel or an empty token, accessToken is left out entirely rather
                // than sent empty.
                String accessToken = TokenManager.getInstance().getAuthModel() == null ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
                if (!TextUtils.isEmpty(accessToken)) {
                    mParams.put("accessToken", accessToken);
                }
        }

        if(noTimeStamp) {
            if (mParams.containsKey("timestamp")) {
                mParams.remove("timestamp");
            }

            mParams.put("timestamp",String.valueOf(TokenManager.getInstance().getTimestamp()));

        }

        // The sign is computed last, so it covers appId, accessToken and timestamp. Removing the
        // old sign first keeps it out of its own input.
        if (noSign) {
            if (mParams.containsKey("sign")) {
                mParams.remove("sign");
            }
            String sign = sign();
            mParams.put("sign", sign);
        }

        return this;
    }

    public List<MultipartBody.Part> buildParts() {
        mergeParts();
        return mParts;
    }

    public HetParamsMerge addPart(String key, String value) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        mParts.add( MultipartBody.Part.createFormData(key, value));
        return this;
    }

    private HetParamsMerge mergeParts() {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }

        if (mParts.contains("appId")) {
            mParts.remove("appId");
        }
        // Parts are appended, so every buildParts call adds another set of these common fields.
        mParts.add( MultipartBody.Part.createFormData("appId", AppConstant.APPID));

        if (accessToken) {
            if (mParts.contains("accessToken")) {
                mParts.remove("accessToken");
            }
            String accessToken = TokenManager.getInstance().getAuthModel() == null ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
            // Unlike mergeParams, this adds the accessToken part even when the token is empty.
            mParts.add(MultipartBody.Part.createFormData("accessToken", accessToken));
        }

        if (noTimeStamp) {
            if (mParts.contains("timestamp")) {
                mParts.remove("timestamp");
            }
            mParts.add(MultipartBody.Part.createFormData("timestamp",String.valueOf(TokenManager.getInstance().getTimestamp())));
        }

        if (noSign) {
            if (mParts.contains("sign")) {
                mParts.remove("sign");
            }
            // sign() reads mParams, not mParts, so this signature covers only values added through
            // add or addMap, plus the method and URL.
            String sign = sign();
            mParts.add(MultipartBody.Part.createFormData("sign", sign));
        }
        return this;
    }


}
