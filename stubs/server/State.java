// Stand-in for the app's server: the backend stand-in's state in memory (SMS codes, accounts, login tokens).
package server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class State {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> wechatAccounts = new ConcurrentHashMap<>();
    private final Map<String, Account> byId = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);

    /** A user account; its fields are the profile fields the app reads (getSelfUserInfo). */
    public static class Account {
        public final String id;
        public String mobile = "", pwd = "", nickname, avatar = "", avatar_wechat = "", gender = "2", content = "";
        public String birthyear = "", birthmonth = "", birthday = "", province = "", city = "", area = "";
        public String credit1 = "0", credit2 = "0";
        public String open_live = "0";
        public int age, fans, level = 1, windows, ordermoney, is_vip;

        Account(String id, String nickname) {
            this.id = id;
            this.nickname = nickname;
        }
    }

    private Account newAccount(String nickname) {
        Account account = new Account(String.valueOf(nextId.getAndIncrement()), nickname);
        byId.put(account.id, account);
        return account;
    }

    /** Issues a fresh 6-digit code for the phone, replacing any earlier one; the log line is the SMS gateway. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    /** The code last sent to the phone and not yet used, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True if the code is the one sent to the phone; a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && smsCodes.remove(phone, code);
    }

    /** The account whose bound mobile is the phone, or null. */
    public Account account(String phone) {
        return accounts.get(phone);
    }

    /** A new account bound to the phone, with no password. */
    public synchronized Account createAccount(String phone) {
        Account account = newAccount("用户" + phone.substring(phone.length() - 4));
        account.mobile = phone;
        accounts.put(phone, account);
        return account;
    }

    /** The account signed in by the WeChat openid, created without a bound mobile on its first login. */
    public synchronized Account wechatAccount(String openid, String nickname, String avatar) {
        return wechatAccounts.computeIfAbsent(openid, k -> {
            Account account = newAccount(nickname.isEmpty() ? "微信用户" : nickname);
            account.avatar = avatar;
            return account;
        });
    }

    public Account accountById(String id) {
        return byId.get(id);
    }

    /** Binds the account to the phone (its old one is freed); false if another account holds the phone. */
    public synchronized boolean bindMobile(Account account, String phone) {
        Account holder = accounts.get(phone);
        if (holder != null && holder != account) return false;
        if (!account.mobile.isEmpty()) accounts.remove(account.mobile);
        account.mobile = phone;
        accounts.put(phone, account);
        return true;
    }

    /** Issues a fresh login token for the account. */
    public String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** The account signed in with the token, or null for an unknown or dropped token. */
    public Account accountByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }
}
