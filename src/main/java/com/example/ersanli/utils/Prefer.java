/*
 * Keeps the user's session and profile values in one private preferences file, reached through a
 * single lazily created instance. Each setter opens an editor, writes one key and commits
 * synchronously. Each getter reads that key back, falling back to an empty string or a fixed
 * boolean when the key is absent. Both password fields pass through a SHA-256 hex digest before
 * storage. Serializable objects round-trip as Base64 text, and clearData wipes everything except
 * the guide flag.
 */
package com.example.ersanli.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.example.ersanli.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.security.MessageDigest;
import java.util.List;

public class Prefer {
    private static final String TAG = "Prefer";
    private static final String PREFERENCE_FILE = "prefer_config";
    /**
     * Created on the first getInstance call; the constructor needs MyApplication.getInstance() to
     * be ready by then.
     */
    private static Prefer mInstance;

    // keys

    private final String KEY_IS_LOGIN = "KEY_IS_LOGIN";
    private final String KEY_TOKEN = "KEY_TOKEN";
    private final String KEY_RTOKEN = "KEY_RTOKEN";
    private final String KEY_PHONE = "KEY_PHONE";
    private final String KEY_AVATAR = "KEY_AVATAR";//头像
    private final String KEY_SEX = "KEY_SEX";
    private final String KEY_NAME = "KEY_NAME";
    private final String KEY_JYMM = "KEY_JYMM";
    private final String KEY_BANK = "KEY_BANK";
    private final String KEY_ISBOUNDPHONE = "KEY_ISBOUNDPHONE";
    private final String KEY_LOGINTYPE = "KEY_LOGINTYPE";//登录方式
    private final String KEY_GENDER = "KEY_GENDER";//性别
    private final String KEY_OPENID = "KEY_OPENID";//id
    private final String KEY_IMAGE = "KEY_IMAGE";
    private final String KEY_NICKNAME = "KEY_NICKNAME";//昵称
    private final String KEY_REGTYPE = "KEY_REGTYPE";//注册类型
    private final String KEY_BANKPHONE = "KEY_BANKPHONE";//预留手机号
    private final String KEY_NEEDGUIDE = "KEY_NEEDGUIDE";//新手引导页是否显示

    private SharedPreferences mPref;
    /**
     * Shared editor made once in the constructor. Only putObject uses it; every other setter opens
     * its own.
     */
    private Editor editor;
    private List<String> list;

    private Prefer() {
        mPref = MyApplication.getInstance().getSharedPreferences(
                PREFERENCE_FILE, Context.MODE_PRIVATE);
        editor=mPref.edit();
    }

    public static Prefer getInstance() {
        if (mInstance == null) {
            mInstance = new Prefer();
        }
        return mInstance;
    }

    /**
     * 设置登录标识
     */
    public void setLogined(boolean isLogin) {
        Editor editor = mPref.edit();
        editor.putBoolean(KEY_IS_LOGIN, isLogin);
        // commit writes to disk before returning. Its boolean success result is ignored here and
        // in the other setters.
        editor.commit();
    }

    /**
     * 判断是否已经登录
     *
     * @return true已经登录，false未登录
     */
    public boolean isLogined() {
        // Defaults to false, so a fresh install or a cleared store reads as logged out.
        return mPref.getBoolean(KEY_IS_LOGIN, false);
    }

    /**
     * 存放用户刷新标识
     */
    public void setRToken(String token) {
        Editor editor = mPref.edit();
        editor.putString(KEY_RTOKEN, token);
        editor.commit();
    }

    /**
     * 获取用户刷新标识
     */
    public String getRToken() {
        // An empty string, not null, means no refresh token has been stored.
        return mPref.getString(KEY_RTOKEN, "");
    }

    /**
     * 存放用户标识
     */
    public void setToken(String token) {
        Editor editor = mPref.edit();
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    /**
     * 获取用户标识
     */
    public String getToken() {
        return mPref.getString(KEY_TOKEN, "");
    }

    /**
     * 存放手机号
     */
    public void setPhone(String phone) {
        Editor editor = mPref.edit();
        editor.putString(KEY_PHONE, phone);
        editor.commit();
    }
    /**
     * 获取密码的摘要（只存 SHA-256，不存明文）
     */
    public String getPwd() {
        // Stored under the literal key "password" rather than a KEY_ constant. The value is the
        // 64-character hex digest written by setPwd, so a check must digest the candidate and
        // compare the strings.
        return mPref.getString("password", "");
    }
    public void setPwd(String password) {
        Editor editor = mPref.edit();
        // Only the digest reaches storage. A null password makes digest throw
        // IllegalStateException before anything is written.
        editor.putString("password", digest(password));
        editor.commit();
    }

    /**
     * 获取手机号
     */
    public String getPhone() {
        return mPref.getString(KEY_PHONE, "");
    }

    /**
     * 存放头像
     */
    public void setTouxiang(String avatar) {
        Editor editor = mPref.edit();
        editor.putString(KEY_AVATAR, avatar);
        editor.commit();
    }

    /**
     * 获取头像
     */
    public String getTouxiang() {
        return mPref.getString(KEY_AVATAR, "");
    }

    /**
     * 保存预留手机号
     */
    public void setBoundphone(String boundphone) {
        Editor editor = mPref.edit();
        // Saved under KEY_BANKPHONE, so this setter and getBoundPhone pair by that key.
        editor.putString(KEY_BANKPHONE, boundphone);
        editor.commit();
    }

    /**
     * 获取预留手机号
     */
    public String getBoundPhone() {
        return mPref.getString(KEY_BANKPHONE, "");
    }

    /**
     * 存放用户名
     */
    public void setName(String name) {
        Editor editor = mPref.edit();
        editor.putString(KEY_NAME, name);
        editor.commit();
    }

    /**
     * 获取用户名
     */
    public String getName() {
        return mPref.getString(KEY_NAME, "");
    }

    /**
     * 存放性别
     */
    public void setSex(String sex) {
        Editor editor = mPref.edit();
        editor.putString(KEY_SEX, sex);
        editor.commit();
    }

    /**
     * 获取性别
     */
    public String getSex() {
        return mPref.getString(KEY_SEX, "");
    }

    /**
     * 存放交易密码
     */
    public void setJiaoyi(String jiaoyi) {
        Editor editor = mPref.edit();
        // Same digest as setPwd, kept under KEY_JYMM, so getJiaoyi returns the hex digest and
        // never the entered value.
        editor.putString(KEY_JYMM, digest(jiaoyi));
        editor.commit();
    }

    /**
     * 获取交易密码的摘要
     */
    public String getJiaoyi() {
        return mPref.getString(KEY_JYMM, "");
    }

    /**
     * 存放银行类型
     */
    public void setBank(String bank) {
        Editor editor = mPref.edit();
        editor.putString(KEY_BANK, bank);
        editor.commit();
    }

    /**
     * 获取银行类型
     */
    public String getBank() {
        return mPref.getString(KEY_BANK, "");
    }

    /**
     * 存放登陆类型
     */
    public void setLoginType(String loginTypoe) {
        Editor editor = mPref.edit();
        editor.putString(KEY_LOGINTYPE, loginTypoe);
        editor.commit();
    }

    /**
     * 获取登录类型标识
     */
    public String getLoginType() {
        return mPref.getString(KEY_LOGINTYPE, "");
    }

    /**
     * 获取第三方登录唯一标识
     */
    public String getOpenId() {
        return mPref.getString(KEY_OPENID, "");
    }

    /**
     * 保存第三方登录标识
     */
    public void setOpenId(String openId) {
        Editor editor = mPref.edit();
        editor.putString(KEY_OPENID, openId);
        editor.commit();
    }

    /**
     * 得到头像图片地址
     */
    public String getImage() {
        return mPref.getString(KEY_IMAGE, "");
    }

    /**
     * 设置头像图片地址
     */
    public void setImage(String profileImage) {
        // KEY_IMAGE is a separate entry from the KEY_AVATAR used by setTouxiang, so writing one
        // leaves the other unchanged.
        Editor editor = mPref.edit();
        editor.putString(KEY_IMAGE, profileImage);
        editor.commit();
    }

    /**
     * 得到昵称
     */
    public String getNickname(){
        return mPref.getString(KEY_NICKNAME,"");
    }

    /**
     * 设置昵称
     */
    public void setNickname(String nickname){
        Editor editor = mPref.edit();
        editor.putString(KEY_NICKNAME,nickname);
        editor.commit();
    }

    /**
     * 设置性别
     */
    public void setGender(String gender){
        // KEY_GENDER and KEY_SEX are separate entries, so setGender and setSex never see each
        // other's value.
        Editor editor = mPref.edit();
        editor.putString(KEY_GENDER,gender);
        editor.commit();
    }

    /**
     * 得到性别
     */
    public String getGender(){
        return mPref.getString(KEY_GENDER,"");
    }

    public void setRegType(String regType){
        Editor editor = mPref.edit();
        editor.putString(KEY_REGTYPE,regType);
        editor.commit();
    }

    public String getRegType() {
        return mPref.getString(KEY_REGTYPE, "");
    }

    /**
     * 新手指引是否显示
     */
    public void setNeedGuide(boolean needGuide){
        Editor editor = mPref.edit();
        editor.putBoolean(KEY_NEEDGUIDE,needGuide);
        editor.commit();
    }

    /**
     * 获取新手引导页是否显示标识
     */
    public boolean getneedGuide(){
        // Defaults to true, so the guide counts as needed until setNeedGuide(false) has been
        // stored.
        return mPref.getBoolean(KEY_NEEDGUIDE,true);
    }

    /**
     * 将对象序列化后以Base64字符串保存到sp中
     */
    public void putObject(String key, Object object) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // The object and everything it references must be Serializable. Otherwise writeObject
            // throws an IOException, which is only printed, and nothing is stored under the key.
            oos.writeObject(object);
            // Base64 turns the binary stream into text that putString can hold. DEFAULT may insert
            // line breaks, which the matching decode in getObject accepts.
            String objectVal = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            editor.putString(key, objectVal);
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从sp中获得保存的对象，不存在或读取失败时返回null
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> clazz) {
        T t = null;
        // An absent key skips decoding and returns null.
        if (mPref.contains(key)) {
            String objectVal = mPref.getString(key, null);
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // clazz is never read and only fixes T, so no type check happens here. A stored
                // object of another class fails with ClassCastException where the caller uses the
                // result.
                t = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;
    }

    /**
     * 清除SP内所有数据并将新手引导页是否显示设置成原先属性
     */
    public void clearData() {
        // Read before the clear, which also erases KEY_NEEDGUIDE; getneedGuide would then report
        // the default true. A stored false survives the wipe only because it is written back
        // afterwards.
        boolean needguide = getneedGuide();
        Editor editor = mPref.edit();
        // Removes every key, including the login flag, tokens, password digests and objects stored
        // with putObject.
        editor.clear();
        editor.commit();
        setNeedGuide(needguide);
    }

    /**
     * 密码只以 SHA-256 摘要（十六进制）保存
     */
    private static String digest(String secret) {
        try {
            // SHA-256 gives 32 bytes, so the result is always 64 lowercase hex characters.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(secret.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x on a Byte prints its unsigned value with a leading zero, e.g. 10 becomes
                // "0a" and -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
