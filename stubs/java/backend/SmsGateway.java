// Stand-in for the app's recruitment backend (the original server can't be had).
// SmsGateway: stands in for the SMS provider; codes are printed to System.out and kept as the phone's inbox.
package backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Verification codes: 1 per minute and 5 per day per phone, each valid 10 minutes. */
final class SmsGateway {
    private static final long MINUTE = 60_000L, CODE_LIFE = 10 * MINUTE;
    private static final int PER_DAY = 5;

    private final Map<String, List<Long>> sentTimes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();
    private final Map<String, String> inbox = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Sends a new code to tel; answers the /sendSMS ret code: 1 sent, 0 bad number, -2 within a minute, -1 daily limit. */
    synchronized String send(String tel) {
        if (tel == null || !tel.matches("\\d{11}")) return "0";
        long now = System.currentTimeMillis();
        List<Long> times = sentTimes.computeIfAbsent(tel, k -> new ArrayList<>());
        if (!times.isEmpty() && now - times.get(times.size() - 1) < MINUTE) return "-2";
        LocalDate today = day(now);
        times.removeIf(t -> !day(t).equals(today));
        if (times.size() >= PER_DAY) return "-1";
        times.add(now);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(tel, code);
        expiries.put(tel, now + CODE_LIFE);
        String message = "您的验证码是" + code;
        inbox.put(tel, message);
        System.out.println("SMS to " + tel + ": " + message);
        return "1";
    }

    /** null when code is the live code for tel; "-2" when none or expired; "-3" when wrong. */
    synchronized String check(String tel, String code) {
        String expected = codes.get(tel);
        if (expected == null || System.currentTimeMillis() > expiries.get(tel)) return "-2";
        return expected.equals(code == null ? "" : code.trim()) ? null : "-3";
    }

    synchronized void consume(String tel) {
        codes.remove(tel);
        expiries.remove(tel);
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    synchronized String lastSms(String tel) {
        return inbox.get(tel);
    }
}
