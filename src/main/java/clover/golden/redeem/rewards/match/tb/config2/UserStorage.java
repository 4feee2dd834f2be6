/*
 * Keeps user-related values in the default MMKV store under fixed keys, mostly as static get and
 * set pairs. The user object is serialized with Gson and also cached in a static field. getUser
 * decodes it on first use, falls back to an older form wrapped in a data field, and returns an
 * empty UserResponse rather than null. Other entries hold cookies, a temporary profile, flags, a
 * set of ids, and a share-cash status and data record.
 */
package clover.golden.redeem.rewards.match.tb.config2;

import android.text.TextUtils;

import clover.golden.redeem.rewards.match.tb.network.model.CashData;
import clover.golden.redeem.rewards.match.tb.network.model.UserResponse;
import clover.golden.redeem.rewards.match.tb.ui.login.model.UserProfile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 用户数据存储
 */
public final class UserStorage
{
    /**
     * Cache shared by saveUser, clearUser, getUser and the legacy restore. Once it is set, getUser
     * returns it without reading storage again.
     */
    private static UserResponse currentUser;

    public static void clearUser()
    {
        // Writing an empty string makes getUser see empty text and hand back a fresh empty
        // UserResponse.
        MMKV.defaultMMKV().encode("key_user", "");
        currentUser = null;
    }

    public static void saveUser(UserResponse user)
    {
        currentUser = user;
        // 需要序列化空值
        Gson gis = new GsonBuilder().serializeNulls().create();
        MMKV.defaultMMKV().encode("key_user", gis.toJson(user));
    }

    public static UserResponse getUser()
    {
        if (currentUser == null)
        {
            String value = MMKV.defaultMMKV().decodeString("key_user");
            if (!TextUtils.isEmpty(value))
            {
                try
                {
                    currentUser = new Gson().fromJson(value, UserResponse.class);
                }
                catch (Exception ignored)
                {
                    // Text that does not parse as UserResponse is retried in the wrapped legacy
                    // form. A null result there leaves currentUser null for the fallback below.
                    currentUser = restoreUserFromLegacy();
                }
            }
        }

        // The empty object is cached but not saved, so it lasts until saveUser or clearUser
        // replaces it.
        if (currentUser == null)
        {
            // 防止空指针异常
            currentUser = new UserResponse();
        }

        return currentUser;
    }

    /**
     * 尝试从包含data字段的旧格式还原用户数据
     *
     * @return 还原的数据，失败时为null
     */
    private static UserResponse restoreUserFromLegacy()
    {
        UserResponse user = null;
        try
        {
            String value = MMKV.defaultMMKV().decodeString("key_user");
            // The stored text is read as a JSON object and its data field is parsed. A missing
            // field gives an empty string, which Gson turns into null. On success, saveUser
            // rewrites the key in the current format and sets the cache.
            JSONObject valueObj = new JSONObject(value);
            String data = valueObj.optString("data");
            user = new Gson().fromJson(data, UserResponse.class);
            if (user != null)
            {
                // 正确保存数据
                saveUser(user);
            }
        }
        catch (Exception ignored)
        {
            user = null;
        }
        return user;
    }

    /**
     * 保存接口返回的cookies信息
     *
     * @param value 接口返回的cookies信息
     */
    public static void saveCookies(String value)
    {
        // A null value is ignored, keeping any cookies stored earlier.
        if (value != null)
        {
            MMKV.defaultMMKV().encode("key_user_cookies", value);
        }
    }

    /**
     * 获取保存的cookies信息
     *
     * @return 本地保存的cookies信息
     */
    public static String getCookies()
    {
        // Returns an empty string when nothing is stored.
        return MMKV.defaultMMKV().decodeString("key_user_cookies", "");
    }

    public static UserProfile getTempUser()
    {
        String json = MMKV.defaultMMKV().decodeString("key_user_temp");
        // Returns null when nothing is stored, unlike getUser.
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        Gson gis = new GsonBuilder().serializeNulls().create();
        return gis.fromJson(json, new com.google.gson.reflect.TypeToken<UserProfile>()
        {
        }.getType());
    }

    /**
     * 存储临时用户信息
     *
     * @param user 临时用户信息
     */
    public static void saveTempUser(UserProfile user)
    {
        Gson gis = new GsonBuilder().serializeNulls().create();
        MMKV.defaultMMKV().encode("key_user_temp", gis.toJson(user));
    }

    /**
     * 是否数据兼容
     *
     * @return true 兼容，false不
     */
    public static boolean isDataCompat()
    {
        return MMKV.defaultMMKV().decodeBool("key_user_data_compat", false);
    }

    public static void setDataCompat(boolean value)
    {
        MMKV.defaultMMKV().encode("key_user_data_compat", value);
    }

    public static void setOpenCrazy(boolean isOpenCrazy)
    {
        MMKV.defaultMMKV().encode("key_user_open_crazy", isOpenCrazy);
    }

    public static boolean isShareCodeSuccess()
    {
        return MMKV.defaultMMKV().decodeBool("key_user_share_code_success", false);
    }

    public static void setShareCodeSuccess(boolean value)
    {
        MMKV.defaultMMKV().encode("key_user_share_code_success", value);
    }

    public static void addCrazyCtId(String ctId)
    {
        // Read, add, write back: the set drops a duplicate id, and the whole set is stored again
        // on each call.
        Set<String> ids = getCrazyCtIds();
        ids.add(ctId);
        MMKV.defaultMMKV().encode("key_user_crazy_ct_id", ids);
    }

    public static Set<String> getCrazyCtIds()
    {
        return MMKV.defaultMMKV().decodeStringSet("key_user_crazy_ct_id", new HashSet<String>());
    }

    /**
     * 分享现金状态
     */
    public static void setShareCashStatus(int status)
    {
        MMKV.defaultMMKV().encode("key_share_cash_status", status);
    }

    public static int getShareCashStatus()
    {
        // Integer.MIN_VALUE is returned when no status has been stored.
        return MMKV.defaultMMKV().decodeInt("key_share_cash_status", Integer.MIN_VALUE);
    }

    public static void saveShareCashData(CashData data)
    {
        // A null argument leaves the stored data unchanged.
        if (data == null)
        {
            return;
        }
        MMKV.defaultMMKV().encode("key_share_cash_data", new Gson().toJson(data));
    }

    public static CashData getShareCashData()
    {
        String value = MMKV.defaultMMKV().getString("key_share_cash_data", "");
        // An empty or missing entry makes Gson return null, which is replaced by a CashData built
        // from zeros.
        CashData data = new Gson().fromJson(value, CashData.class);
        if (data == null)
        {
            data = new CashData(0, 0F, 0, 0L, 0L);
        }
        return data;
    }

}
