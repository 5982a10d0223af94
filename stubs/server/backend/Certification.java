package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend: certification. Real name with the ID card's photo, the face liveness check
 * (Megvii FaceID: its biz token and its result, a few paid tries per user), the verification video, and the
 * education records sent for review.
 */
final class Certification {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";
    /** The result the app reports for a passed liveness check. */
    private static final int PASSED = 1;

    private Certification() {
    }

    static void register(Routes routes) {
        routes.post("/v2/user/realName", Certification::realName);
        routes.get("/v2/user/faceidCount", Certification::faceidCount);
        routes.post("/v2/tripartite/faceid", Certification::faceidToken);
        routes.post("/v2/user/faceid", Certification::faceidResult);
        routes.post("/v2/user/realVideo", Certification::realVideo);
        routes.post("/v2/user/studentEducation", Certification::studentEducation);
        routes.post("/v2/user/workerEducation", Certification::workerEducation);
    }

    /**
     * {real_name, identity_number, identity_on_url} -> null: my real name, with the key of the ID card's photo I
     * uploaded, certifies me by real name. An ID number that is not a valid one, or not the one my account has on
     * record: 1034; a photo key I did not upload or no name: 1000; certified before: 1007.
     */
    static Object realName(Call c) {
        Store.User me = c.user();
        if (me.real_name_verified) throw new Fail(Fail.REAL_NAME_DONE, "实名认证完成");
        String name = c.text("real_name").trim();
        String number = c.text("identity_number").trim().toUpperCase();
        if (name.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "请输入姓名");
        if (!validIdNumber(number) || me.id_number != null && !me.id_number.equalsIgnoreCase(number)) {
            throw new Fail(Fail.WRONG_ID_NUMBER, "身份证错误");
        }
        String photo = uploaded(c, me, c.text("identity_on_url"));
        me.real_name = name;
        me.id_number = number;
        me.identity_photo = photo;
        me.real_name_verified = true;
        return null;
    }

    /** {} -> {count}: how many face liveness checks I have left. */
    static Object faceidCount(Call c) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", c.user().faceid_tries);
        return data;
    }

    /**
     * {number} -> {biz_token, request_id, time_used}: starts a face liveness check, number being the last two
     * characters of my ID number. No real name yet: 1006; no checks left: 1019; a wrong number: 1034.
     */
    static Object faceidToken(Call c) {
        Store.User me = c.user();
        if (!me.real_name_verified || me.id_number == null) throw new Fail(Fail.NO_REAL_NAME, "未进行实名认证");
        if (me.faceid_tries <= 0) throw new Fail(Fail.FACEID_USED_UP, "旷视认证次数用完");
        if (!me.id_number.endsWith(c.text("number").trim().toUpperCase())
                || c.text("number").trim().length() != 2) {
            throw new Fail(Fail.WRONG_ID_NUMBER, "身份证错误");
        }
        me.faceid_token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("biz_token", me.faceid_token);
        data.put("request_id", "melreria-" + me.faceid_token);
        data.put("time_used", 0);
        return data;
    }

    /**
     * {code} -> null: the result of my face liveness check under way, which uses up one of my checks: 1 passed,
     * which certifies me by video; another: not passed, 1008. No check under way: 1000; no checks left: 1019.
     */
    static Object faceidResult(Call c) {
        Store.User me = c.user();
        int code = c.number("code");
        if (me.faceid_token == null) throw new Fail(Fail.BAD_REQUEST, "没有进行中的人脸核验");
        if (me.faceid_tries <= 0) throw new Fail(Fail.FACEID_USED_UP, "旷视认证次数用完");
        me.faceid_tries--;
        me.faceid_token = null;
        if (code != PASSED) throw new Fail(Fail.CERTIFY_FAILED, "认证出错，请重试");
        me.video_verified = true;
        return null;
    }

    /**
     * {url, code} -> null: the key of the verification video I uploaded and the four digits read in it, kept for
     * review. No real name yet: 1006; a video waiting for review: 1018; a key I did not upload or digits that are
     * not four: 1000.
     */
    static Object realVideo(Call c) {
        Store.User me = c.user();
        if (!me.real_name_verified) throw new Fail(Fail.NO_REAL_NAME, "未进行实名认证");
        if (me.video_review) throw new Fail(Fail.VIDEO_REVIEW, "视频认证正在审核");
        String url = uploaded(c, me, c.text("url"));
        String code = c.text("code").trim();
        if (!code.matches("\\d{4}")) throw new Fail(Fail.BAD_REQUEST, "请读出四位数字");
        me.video = url;
        me.video_code = code;
        me.video_review = true;
        return null;
    }

    /** [education record as {@link #education} reads it] -> null: my records as a student, kept for review; rules of {@link #education}. */
    static Object studentEducation(Call c) {
        return education(c, "student");
    }

    /** [education record as {@link #education} reads it] -> null: my records as a graduate at work, kept for review. */
    static Object workerEducation(Call c) {
        return education(c, "worker");
    }

    /**
     * The list body [{level, is_abroad, degree, degree_level, type_status, discipline, school, school_level,
     * [diploma_number, education_code, student_card_url, school_card_url, diploma_url, abroad_visa_url,
     * abroad_score_url]}] replaces my records of the kind for review. Records waiting for review: 1038; no record, or
     * one without a school: 1000; a picture key I did not upload: 1000.
     */
    private static Object education(Call c, String kind) {
        Store.User me = c.user();
        if (me.education_review) throw new Fail(Fail.EDUCATION_REVIEW, "学历正在审核");
        List<Call> items = c.objects("list");
        if (items.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "缺少学历");
        List<Store.Education> records = new ArrayList<>();
        for (Call item : items) {
            Store.Education record = new Store.Education();
            record.kind = kind;
            record.level = item.number("level");
            record.is_abroad = item.number("is_abroad");
            record.degree = optional(item, "degree");
            record.degree_level = item.number("degree_level");
            record.type_status = item.number("type_status");
            record.discipline = optional(item, "discipline");
            record.school = optional(item, "school");
            record.school_level = optional(item, "school_level");
            record.diploma_number = optional(item, "diploma_number");
            record.education_code = optional(item, "education_code");
            record.student_card_url = picture(c, me, item, "student_card_url");
            record.school_card_url = picture(c, me, item, "school_card_url");
            record.diploma_url = picture(c, me, item, "diploma_url");
            record.abroad_visa_url = picture(c, me, item, "abroad_visa_url");
            record.abroad_score_url = picture(c, me, item, "abroad_score_url");
            if (record.school == null) throw new Fail(Fail.BAD_REQUEST, "请选择学校");
            records.add(record);
        }
        me.education_records.removeIf(record -> record.kind.equals(kind));
        me.education_records.addAll(records);
        me.education_review = true;
        return null;
    }

    /** The text of an optional parameter; absent or empty: null. */
    private static String optional(Call item, String name) {
        String value = item.has(name) ? item.text(name).trim() : "";
        return value.isEmpty() ? null : value;
    }

    /** The upload key of an optional picture parameter, which I must have uploaded; absent: null. */
    private static String picture(Call c, Store.User me, Call item, String name) {
        String key = optional(item, name);
        return key == null ? null : uploaded(c, me, key);
    }

    /** The key, when I uploaded a file under it; else 1000. */
    private static String uploaded(Call c, Store.User me, String key) {
        for (Store.Upload upload : c.store.uploads) {
            if (upload.key.equals(key) && upload.user_id == me.id) return key;
        }
        throw new Fail(Fail.BAD_REQUEST, "文件未上传");
    }

    /** Whether the number is an 18-character ID number whose last character is its check character. */
    static boolean validIdNumber(String number) {
        if (!number.matches("\\d{17}[0-9X]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        return number.charAt(17) == ID_CHECKS.charAt(sum % 11);
    }
}
