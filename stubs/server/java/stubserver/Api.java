/*
 * Serves each request from in-memory state built from seed.json at start-up, so accounts,
 * comments, orders and records last only as long as the process. call() looks up the named method,
 * checks the access token whenever the form carries a non-zero userId, and hands the form to the
 * handler. Nothing here reaches an SMS gateway, a payment provider or a file store. Verification
 * codes are printed and kept for smsCode, and an order takes effect only when markPaid is called
 * on it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The request methods of the app's backend (part of the StubServer stand-in): one table entry per
 * method of the app's RequestApi with its form field names in order, over in-memory state seeded
 * from seed.json. A handler returns the "data" of the envelope or throws Fail(code, msg).
 */
final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String AUDIO_BUCKET = "hzyc-sound", UPDATE_BUCKET = "example-bucket";
    private static final long MINUTE = 60_000L, DAY = 86_400_000L, TOKEN_TTL = 120 * MINUTE, REFRESH_TTL = 30 * DAY;
    private static final int[] LEVELS = {0, 61, 561, 1126, 2300, 11001};
    /** Member books per getVipFreeList answer: one row of the VIP tab's three-column grid. */
    private static final int FREE_BATCH = 3;

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Args {
        final String[] names;
        final Map<String, String> form;
        User user;

        Args(String[] names, Map<String, String> form) {
            this.names = names;
            this.form = form;
        }

        String s(int i) {
            return form.getOrDefault(names[i], "").trim();
        }

        int i(int i) {
            try {
                return s(i).isEmpty() ? 0 : Integer.parseInt(s(i));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误: " + names[i]);
            }
        }

        User me() {
            if (user == null) throw new Fail(4003, "请先登录");
            return user;
        }
    }

    private interface Handler {
        Object run(Args a);
    }

    private record Method(String[] fields, Handler handler) {
    }

    private static final class User {
        int id, sex, money, voucher, totalScore, usableScore, signDays;
        String mobile, password = "", nick, image = "", birthday = "", address = "";
        long vipUntil, deleteVerifiedAt, lastUpdateCheck;
        boolean trialUsed, deleted;
        LocalDate lastSign;
        JsonObject agreement, interest;
        final Map<String, Integer> third = new HashMap<>();
        final Map<Integer, Long> collects = new LinkedHashMap<>(), boughtBooks = new LinkedHashMap<>();
        final Set<Integer> chapters = new HashSet<>(), wholeBooks = new HashSet<>();
        final Map<Integer, long[]> plays = new LinkedHashMap<>(); // audioId -> {chapterId, time}
        final Map<String, Long> events = new HashMap<>();          // task rule -> last time
        final Set<String> claimed = new HashSet<>();
        final List<JsonObject> consumes = new ArrayList<>(), recharges = new ArrayList<>();
    }

    private static final class Chapter {
        int id, audioId, cindex, seconds, clicks;
        String title, key;
        long created, bytes;
    }

    private static final class Comment {
        int id, parent, audioId, chapterId, userId, star, replyUserId, replyCommentId;
        String content;
        long time;
        final Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    private static final class ListenList {
        int id, userId;
        String name, cover = "";
        final List<Integer> books = new ArrayList<>();
    }

    private record Session(int userId, long expires) {
    }

    private record Code(String mobile, String code, String type, long expires) {
    }

    private static final class Order {
        String no, kind, period;
        int userId, yuan, coins, days, payType;
        boolean paid;
    }

    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Method> methods = new HashMap<>();
    private final JsonObject seed;
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    private final Map<Integer, List<Chapter>> chapters = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, ListenList> lists = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final List<long[]> plays = new ArrayList<>(), sales = new ArrayList<>(); // {audioId, time}
    private final Random random = new Random();
    private int nextId = 1000, shares, freeCalls;

    Api(Path seedFile) throws IOException {
        seed = GSON.fromJson(Files.readString(seedFile), JsonObject.class);
        long now = System.currentTimeMillis();
        // Every chapter of every book is given the same generated three-second 440 Hz tone, stored
        // once per chapter key in the audio bucket.
        byte[] wav = wav(3);
        for (JsonElement e : seed.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            int id = b.get("audio_id").getAsInt(), count = b.get("chapters").getAsInt();
            long created = now - b.get("days_ago").getAsLong() * DAY - MINUTE;
            b.addProperty("created", created);
            books.put(id, b);
            List<Chapter> list = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                Chapter c = new Chapter();
                c.id = id * 1000 + i;
                c.audioId = id;
                c.cindex = i;
                c.title = "第" + i + "集 " + b.get("audio_title").getAsString();
                c.created = created + (now - created) * (i - 1) / count;
                c.key = "audio/" + id + "/" + i + ".wav";
                c.bytes = wav.length;
                c.seconds = 3;
                objects.put(AUDIO_BUCKET + "/" + c.key, wav);
                list.add(c);
            }
            chapters.put(id, list);
        }
        for (JsonElement e : seed.getAsJsonArray("quality_lists")) {
            ListenList l = GSON.fromJson(e, ListenList.class);
            lists.put(l.id, l);
        }
        // The update download is a short text, not an installable package.
        objects.put(UPDATE_BUCKET + "/" + seed.getAsJsonObject("app_version").get("downloadUrl").getAsString(),
                "stand-in update package".getBytes());
        // every image key of the seed: a solid colour each, in the bucket that uploads go to (an upload replaces it)
        List<String> images = imageKeys(seed).distinct().toList();
        // Each distinct image key found anywhere in the seed is served as a generated 48-pixel
        // square of one colour, so seeded pictures carry no content of their own.
        for (int i = 0; i < images.size(); i++) objects.put(AUDIO_BUCKET + "/" + images.get(i), png(colour(i), 48));
        JsonObject demo = seed.getAsJsonObject("demo_user");
        User u = newUser(demo.get("mobile").getAsString(), demo.get("password").getAsString());
        u.nick = demo.get("nick_name").getAsString();
        u.money = demo.get("money").getAsInt();
        u.voucher = demo.get("voucher_money").getAsInt();
        u.totalScore = demo.get("total_score").getAsInt();
        u.usableScore = demo.get("usable_score").getAsInt();
        for (JsonElement e : demo.getAsJsonArray("collects")) {
            u.collects.put(e.getAsJsonObject().get("audio_id").getAsInt(), now - e.getAsJsonObject().get("days_ago").getAsLong() * DAY);
        }
        table();
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Object call(String name, Map<String, String> form, String token) {
        Method m = methods.get(name);
        if (m == null) throw new Fail(404, "未知接口: " + name);
        Args a = new Args(m.fields, form);
        int ui = Arrays.asList(m.fields).indexOf("userId");
        if (ui >= 0 && !name.equals("refreshToken") && a.i(ui) != 0) {
            a.user = auth(token, a.i(ui));
        }
        return m.handler.run(a);
    }

    private void m(String name, String fields, Handler h) {
        methods.put(name, new Method(fields.isEmpty() ? new String[0] : fields.split(","), h));
    }

    private User auth(String token, int userId) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null || s.userId != userId || users.get(userId).deleted) throw new Fail(4003, "登录信息无效，请重新登录");
        if (s.expires < System.currentTimeMillis()) throw new Fail(4002, "登录已过期，请重新登录");
        return users.get(userId);
    }

    private void table() {
        // account, login and profile
        m("getVerifyCode", "mobile,type", a -> {
            String mobile = a.s(0), type = a.s(1);
            if (!mobile.matches("1\\d{10}")) throw new Fail(4001, "手机号格式错误");
            if (type.equals("3") && byMobile(mobile) == null) throw new Fail(4001, "该手机号未注册");
            String codeId = UUID.randomUUID().toString(), code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(codeId, new Code(mobile, code, type, System.currentTimeMillis() + 5 * MINUTE));
            lastCode.put(mobile, code);
            // The code is only printed and kept in lastCode, which smsCode reads back; no text
            // message is sent.
            System.out.println("SMS to " + mobile + " (type " + type + "): " + code);
            return o("codeId", codeId);
        });
        m("phoneLogin", "mobile,password", a -> {
            User u = byMobile(a.s(0));
            if (u == null || u.password.isEmpty() || !u.password.equals(a.s(1))) throw new Fail(4001, "手机号或密码错误");
            return login(u);
        });
        m("thirdLogin", "openId,thirdType", a -> {
            User u = users.values().stream().filter(x -> Objects.equals(x.third.get(a.s(0)), a.i(1))).findFirst().orElse(null);
            if (u == null) throw new Fail(6005, "该账号尚未绑定手机号");
            if (u.deleted) throw new Fail(6006, "绑定的账号已注销，请重新绑定手机号");
            return login(u);
        });
        m("phoneRegister", "mobile,verifyCode,codeId,password", a -> {
            checkCode(a.s(0), a.s(1), a.s(2), "2");
            if (byMobile(a.s(0)) != null) throw new Fail(4001, "该手机号已注册");
            if (a.s(3).length() < 6) throw new Fail(4001, "密码至少6位");
            return login(newUser(a.s(0), a.s(3)));
        });
        m("thirdRegister", "openId,thirdType,nickName,gender,accountFrom,mobile,codeId,verifyCode", a -> {
            checkCode(a.s(5), a.s(7), a.s(6), "2");
            User u = byMobile(a.s(5));
            bindable(u, a.s(0));
            if (u == null) {
                u = newUser(a.s(5), "");
                u.nick = a.s(2).isEmpty() ? u.nick : a.s(2);
                u.sex = a.i(3);
            }
            bindThird(u, a.s(0), a.i(1));
            return login(u);
        });
        m("thirdBind", "openId,thirdType,userId,accountFrom", a -> {
            bindThird(a.me(), a.s(0), a.i(1));
            return null;
        });
        m("forgetPass", "mobile,verifyCode,codeId,password", a -> {
            checkCode(a.s(0), a.s(1), a.s(2), "3");
            if (a.s(3).length() < 6) throw new Fail(4001, "密码至少6位");
            byMobile(a.s(0)).password = a.s(3);
            return null;
        });
        m("refreshToken", "userId,refreshToken", a -> {
            Session s = refreshTokens.get(a.s(1));
            if (s == null || s.userId != a.i(0) || s.expires < System.currentTimeMillis() || users.get(s.userId).deleted) {
                throw new Fail(4005, "登录已过期");
            }
            // the refresh token stays usable until it expires: the app keeps the one from its login
            return session(users.get(s.userId), a.s(1));
        });
        m("queryUserInfo", "userId", a -> userInfo(a.me()));
        m("editUserPortrait", "userId,portrait", a -> none(a.me().image = a.s(1)));
        m("editUserNickName", "userId,nickName", a -> {
            if (a.s(1).isEmpty() || a.s(1).length() > 20) throw new Fail(4001, "昵称长度为1-20个字");
            return none(a.me().nick = a.s(1));
        });
        m("editUserGender", "userId,gender", a -> none(a.me().sex = a.i(1)));
        m("editUserBirthDay", "userId,birthday", a -> none(a.me().birthday = a.s(1)));
        m("editUserAddress", "userId,address", a -> none(a.me().address = a.s(1)));
        m("resetUserPass", "userId,oldPassword,password,passwordConfirm", a -> {
            if (!a.me().password.equals(a.s(1))) throw new Fail(4001, "原密码错误");
            if (!a.s(2).equals(a.s(3))) throw new Fail(4001, "两次输入的密码不一致");
            if (a.s(2).length() < 6) throw new Fail(4001, "密码至少6位");
            return none(a.me().password = a.s(2));
        });
        m("setUserPass", "userId,password", a -> {
            if (a.s(1).length() < 6) throw new Fail(4001, "密码至少6位");
            return none(a.me().password = a.s(1));
        });
        m("checkVerifyCode", "mobile,verifyCode,codeId,userId", a -> {
            if (!a.me().mobile.equals(a.s(0))) throw new Fail(4001, "手机号与账号不符");
            checkCode(a.s(0), a.s(1), a.s(2), "8");
            a.me().deleteVerifiedAt = System.currentTimeMillis();
            return null;
        });
        m("deleteAccount", "mobile,userId", a -> {
            User u = a.me();
            if (!u.mobile.equals(a.s(0)) || u.deleteVerifiedAt < System.currentTimeMillis() - 10 * MINUTE) {
                throw new Fail(4001, "请先验证手机号");
            }
            if (u.money > 0 || u.agreement != null) throw new Fail(6009, "账户尚有余额或自动续费未取消，无法注销");
            u.deleted = true;
            tokens.values().removeIf(s -> s.userId == u.id);
            refreshTokens.values().removeIf(s -> s.userId == u.id);
            return null;
        });
        m("queryInterestRecord", "userId", a -> a.me().interest == null ? new JsonObject() : a.me().interest);
        m("queryInterestConfig", "type", a -> filter(seed.getAsJsonArray("interests"), x -> x.get("type").getAsInt() == a.i(0)));
        m("userInterestChoose", "userId,type,categoryId,keyWords", a ->
                a.me().interest = o("user_id", a.me().id, "type", a.i(1), "category_id", a.i(2), "key_words", a.s(3)));

        // home and book discovery
        m("getHomeColumnsV2", "userId,pageId", a -> columns(a.i(1), a.user));
        m("getBannersV2", "type", a -> filter(seed.getAsJsonArray("banners"), x -> x.get("type").getAsInt() == a.i(0)));
        m("getCategoryConfigV2", "type", a -> filter(seed.getAsJsonArray("categories"),
                x -> x.getAsJsonArray("types").contains(GSON.toJsonTree(a.i(0)))));
        m("getYouLikes", "page,pageSize", a -> page(items(books.values().stream().sorted(byPlays(0)), null), a.i(0), a.i(1)));
        m("searchRepositoryV2", "keyword,order,categoryId,anchorForm,isFinish,isVip,page,pageSize,channel", a -> {
            Stream<JsonObject> s = books.values().stream().filter(b -> matches(b, a.s(0))
                    && (a.i(2) == 0 || b.get("category_id").getAsInt() == a.i(2))
                    && (a.i(3) == 0 || b.get("anchor_form").getAsInt() == a.i(3))
                    && (a.i(4) == 0 || str(b, "is_finish").equals(a.i(4) == 2 ? "Y" : "N"))
                    && (a.i(5) == 0 || str(b, "is_vip").equals(a.i(5) == 2 ? "Y" : "N"))
                    && (a.i(8) == 0 || b.get("channel").getAsInt() == a.i(8)));
            if (a.i(1) == 1) s = s.sorted(byPlays(0));
            if (a.i(1) == 2) s = s.sorted(Comparator.comparingLong((JsonObject b) -> last(b).created).reversed());
            return page(items(s, a.user), a.i(6), a.i(7));
        });
        m("getVipFreeList", "userId", a -> {
            List<JsonObject> list = items(books.values().stream().filter(b -> str(b, "is_member").equals("Y")), a.user);
            // each call (换一换) answers the next batch, round and round
            JsonObject r = page(list, freeCalls++ % Math.max(1, (list.size() + FREE_BATCH - 1) / FREE_BATCH) + 1, FREE_BATCH);
            r.addProperty("is_get", a.user != null && a.user.trialUsed ? 1 : 0);
            return r;
        });
        m("getMoreV2", "userId,chartId,page,pageSize", a -> page(items(columnBooks(column(a.i(1)), a.user), a.user), a.i(2), a.i(3)));
        m("getRankListV2", "rankType,scope", a -> {
            int scope = a.i(1);
            long since = scope == 0 ? Long.MIN_VALUE : System.currentTimeMillis() - (scope == 1 ? 30 : scope == 2 ? 7 : 1) * DAY;
            Stream<JsonObject> s = books.values().stream();
            s = switch (a.i(0)) {
                case 1 -> s.filter(b -> b.get("created").getAsLong() >= since)
                        .sorted(Comparator.comparingLong((JsonObject b) -> b.get("created").getAsLong()).reversed());
                case 2 -> s.sorted(Comparator.comparingInt((JsonObject b) -> count(sales, id(b), since)).reversed().thenComparing(byPlays(since)));
                case 4 -> s.filter(b -> str(b, "is_finish").equals("Y")).sorted(byPlays(since));
                default -> s.sorted(byPlays(since));
            };
            return items(s, a.user);
        });

        // book detail, chapters and comments
        m("getBookDetail", "audioId", a -> item(book(a.i(0)), a.user));
        m("getBookDirectory", "userId,audioId,sort,page,pageSize", this::directory);
        m("getDownloadBookDirectory", "userId,audioId,sort,page,pageSize", this::directory);
        m("getBookRelative", "userId,audioId", a -> {
            JsonObject b = book(a.i(1));
            return items(books.values().stream().filter(x -> x != b && (x.get("category_id").equals(b.get("category_id"))
                    || x.get("anchor_name").equals(b.get("anchor_name")))), a.user);
        });
        m("queryComments", "userId,audioId,chapterId,page,pageSize", a -> page(comments.values().stream()
                .filter(c -> c.parent == 0 && c.audioId == a.i(1) && (a.i(2) == 0 || c.chapterId == a.i(2)))
                .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed()).map(c -> comment(c, a.user)).toList(), a.i(3), a.i(4)));
        m("postComments", "userId,audioId,content,star,chapterId", a -> {
            book(a.i(1));
            Comment c = newComment(a.me(), a.s(2));
            c.audioId = a.i(1);
            c.star = Math.max(0, Math.min(10, a.i(3)));
            c.chapterId = a.i(4);
            a.me().events.put("comment", c.time);
            return null;
        });
        m("deleteComments", "userId,commentId", a -> {
            Comment c = comments.get(a.i(1));
            if (c == null || c.userId != a.me().id) throw new Fail(4001, "评论不存在或无权删除");
            comments.values().removeIf(x -> x == c || x.parent == c.id);
            return null;
        });
        m("praiseComments", "userId,commentId,like", a -> {
            Comment c = comments.get(a.i(1));
            if (c == null) throw new Fail(4001, "评论不存在");
            if (a.i(2) == 1) {
                c.likes.put(a.me().id, System.currentTimeMillis());
                a.me().events.put("praise", System.currentTimeMillis());
            } else {
                c.likes.remove(a.me().id);
            }
            return null;
        });
        m("queryCommentReples", "userId,commentId,page,pageSize", a ->
                page(replies(a.i(1)).stream().map(c -> comment(c, a.user)).toList(), a.i(2), a.i(3)));
        m("postCommentReply", "userId,commentId,content,replyUserId,replyCommentId", a -> {
            Comment parent = comments.get(a.i(1));
            if (parent == null || parent.parent != 0) throw new Fail(4001, "评论不存在");
            Comment c = newComment(a.me(), a.s(2));
            c.parent = parent.id;
            c.audioId = parent.audioId;
            c.replyUserId = a.i(3);
            c.replyCommentId = a.i(4) == 0 ? parent.id : a.i(4);
            return null;
        });

        // playing
        m("getPlayingSongInfo", "userId,audioId,cindex", a -> {
            Chapter c = chapters(a.i(1)).stream().filter(x -> x.cindex == a.i(2)).findFirst().orElseThrow(() -> new Fail(4001, "章节不存在"));
            return o("list", chapter(c, a.user));
        });
        m("recordCollect", "userId,audioId,chapterId,type", a -> {
            Chapter c = chapters(a.i(1)).stream().filter(x -> String.valueOf(x.id).equals(a.s(2))).findFirst().orElse(null);
            long now = System.currentTimeMillis();
            if (a.i(3) == 2 && c != null) {
                c.clicks++;
                plays.add(new long[]{c.audioId, now});
                a.me().plays.remove(c.audioId);
                a.me().plays.put(c.audioId, new long[]{c.id, now});
                a.me().events.put("listen", now);
            }
            return List.of();
        });

        // listen lists
        m("queryMyListenList", "userId,audioId", a -> myLists(a.me()).map(l ->
                o("id", l.id, "name", l.name, "count", l.books.size(), "cover", listCover(l), "is_collection", l.books.contains(a.i(1)) ? 1 : 0)).toList());
        m("createListenList", "userId,name", a -> {
            if (a.s(1).isEmpty()) throw new Fail(4001, "请输入听单名称");
            if (myLists(a.me()).anyMatch(l -> l.name.equals(a.s(1)))) throw new Fail(4001, "已有同名听单");
            ListenList l = new ListenList();
            l.id = ++nextId;
            l.userId = a.me().id;
            l.name = a.s(1);
            lists.put(l.id, l);
            return null;
        });
        m("collectToList", "userId,audioId,listId", a -> {
            ListenList l = myList(a.me(), a.i(2));
            book(a.i(1));
            if (l.books.contains(a.i(1))) throw new Fail(4001, "已在该听单中");
            l.books.add(0, a.i(1));
            return null;
        });
        m("deleteFromList", "userId,audioIds,listId", a -> {
            ListenList l = myList(a.me(), a.i(2));
            for (String id : a.s(1).split(",")) {
                if (!id.isBlank()) l.books.remove(Integer.valueOf(id.trim()));
            }
            return null;
        });
        m("queryListBooks", "userId,listId,page,pageSize", a -> {
            ListenList l = myList(a.me(), a.i(1));
            JsonObject r = page(items(l.books.stream().map(this::book), a.user), a.i(2), a.i(3));
            r.add("info", o("name", l.name, "cover", listCover(l)));
            return r;
        });
        m("editListenTitle", "userId,name,listId", a -> {
            if (a.s(1).isEmpty()) throw new Fail(4001, "请输入听单名称");
            return none(myList(a.me(), a.i(2)).name = a.s(1));
        });
        m("editListenCovor", "userId,listId,cover", a -> none(myList(a.me(), a.i(1)).cover = a.s(2)));
        m("queryQualityListenList", "page,pageSize", a -> page(lists.values().stream().filter(l -> l.userId == 0)
                .map(l -> o("id", l.id, "name", l.name, "cover", l.cover, "count", l.books.size())).toList(), a.i(0), a.i(1)));
        m("queryQualityListBooks", "userId,listId,page,pageSize", a -> {
            ListenList l = lists.get(a.i(1));
            if (l == null || l.userId != 0) throw new Fail(4001, "听单不存在");
            return page(items(l.books.stream().map(this::book), a.user), a.i(2), a.i(3));
        });

        // collect
        m("queryIfCollect", "userId,audioId", a -> o("status", collected(a.me(), a.i(1)) ? 1 : 0));
        m("doCollect", "userId,audioId", a -> {
            book(a.i(1));
            a.me().collects.putIfAbsent(a.i(1), System.currentTimeMillis());
            return List.of();
        });
        m("cancelCollect", "userId,audioId", a -> {
            a.me().collects.remove(a.i(1));
            return List.of();
        });

        // search
        m("search", "keyword,userId,page,pageSize", a -> {
            if (a.s(0).isEmpty()) throw new Fail(4001, "请输入关键词");
            searches.merge(a.s(0), 1, Integer::sum);
            return page(items(books.values().stream().filter(b -> matches(b, a.s(0))), a.user), a.i(2), a.i(3));
        });
        m("getHotKeywordV2", "", a -> {
            Map<String, Integer> counts = new HashMap<>(searches);
            Map<String, Integer> flags = new HashMap<>();
            for (JsonElement e : seed.getAsJsonArray("hot_keywords")) {
                counts.merge(str(e.getAsJsonObject(), "word"), e.getAsJsonObject().get("count").getAsInt(), Integer::sum);
                flags.put(str(e.getAsJsonObject(), "word"), e.getAsJsonObject().get("flag").getAsInt());
            }
            return counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(e -> o("audio_title", e.getKey(), "flag", flags.getOrDefault(e.getKey(), 0))).toList();
        });

        // messages
        m("queryMessageCount", "userId,commentTime,praiseTime", a -> o(
                "comment_num", repliesTo(a.me()).filter(c -> c.time > millis(a.s(1))).count(),
                "like_num", praisesOf(a.me()).filter(p -> p.getValue() > millis(a.s(2))).count(),
                "update_num", updates(a.me(), a.me().lastUpdateCheck).size()));
        m("queryMessageUpdate", "userId,page,pageSize", a -> {
            List<JsonObject> list = updates(a.me(), 0);
            a.me().lastUpdateCheck = System.currentTimeMillis();
            return page(list, a.i(1), a.i(2));
        });
        m("queryMessageComment", "userId,page,pageSize", a -> page(repliesTo(a.me()).map(c -> {
            User from = users.get(c.userId);
            Comment mine = comments.get(c.replyCommentId);
            JsonObject b = book(c.audioId);
            return o("reply_user_image", from.image, "reply_user_name", from.nick, "create_date", time(c.time),
                    "reply_content", c.content, "content", mine == null ? null : mine.content,
                    "small_cover", str(b, "small_cover"), "audio_title", str(b, "audio_title"), "description", str(b, "description"));
        }).toList(), a.i(1), a.i(2)));
        m("queryMessagePraise", "userId,page,pageSize", a -> page(praisesOf(a.me()).map(p -> {
            User from = users.get(p.getKey()[0]);
            Comment c = comments.get(p.getKey()[1]);
            return o("user_image", from.image, "nick_name", from.nick, "audio_title", str(book(c.audioId), "audio_title"),
                    "create_date", time(p.getValue()), "content", c.content);
        }).toList(), a.i(1), a.i(2)));

        // VIP, sign-in, tasks and score
        m("experienceVip", "userId", a -> {
            if (a.me().trialUsed) throw new Fail(4001, "已领取过会员体验");
            a.me().trialUsed = true;
            addVip(a.me(), 7);
            return null;
        });
        m("vipRechargeConfig", "", a -> seed.getAsJsonArray("vip_plans"));
        m("buyVipByAliPay", "userId,configId,isAfford,amount,source,payType,period", a -> vipOrder(a, false, false));
        m("buyVipByWeChat", "userId,configId,isAfford,amount,source,payType,period", a -> vipOrder(a, true, false));
        m("autoVipSignByAli", "userId,configId,period,payType", a -> vipOrder(a, false, true));
        m("autoRechargeInfo", "userId", a -> {
            User u = a.me();
            if (u.agreement == null) throw new Fail(4001, "未开通自动续费");
            JsonObject r = u.agreement.deepCopy();
            r.addProperty("expire_time", day(u.vipUntil));
            r.addProperty("next_time", day(u.vipUntil - DAY));
            return r;
        });
        m("cancelAutoRecharge", "userId", a -> {
            if (a.me().agreement == null) throw new Fail(4001, "未开通自动续费");
            a.me().agreement = null;
            return null;
        });
        m("querySignInfo", "userId", a -> {
            User u = a.me();
            LocalDate today = LocalDate.now();
            boolean running = today.equals(u.lastSign) || today.minusDays(1).equals(u.lastSign);
            return o("is_sign", today.equals(u.lastSign) ? 1 : 0, "user_id", u.id, "continuous_num", running ? u.signDays : 0,
                    "sign_in_time", u.events.getOrDefault("sign", 0L) / 1000);
        });
        m("goSign", "userId", a -> {
            User u = a.me();
            LocalDate today = LocalDate.now();
            if (today.equals(u.lastSign)) throw new Fail(4001, "今天已签到");
            u.signDays = today.minusDays(1).equals(u.lastSign) ? u.signDays + 1 : 1;
            u.lastSign = today;
            u.events.put("sign", System.currentTimeMillis());
            int reward = vip(u) ? 2 : 1;
            addScore(u, reward);
            return o("continuous_num", u.signDays, "money", reward, "is_sign", 1);
        });
        m("queryFreshTask", "userId", a -> tasks(a.me(), "fresh"));
        m("queryDailyTask", "userId", a -> tasks(a.me(), "daily"));
        m("getTaskScore", "userId,sourceId", a -> {
            JsonObject t = tasks(a.me(), null).stream().filter(x -> x.get("source_id").getAsInt() == a.i(1)).findFirst()
                    .orElseThrow(() -> new Fail(4001, "任务不存在"));
            if (t.get("status").getAsInt() != 1) throw new Fail(4001, t.get("status").getAsInt() == 2 ? "奖励已领取" : "任务尚未完成");
            a.me().claimed.add(taskKey(t));
            addScore(a.me(), t.get("money").getAsInt());
            return null;
        });
        m("scoreExchangeVip", "userId,goodsId,score", a -> {
            JsonObject g = find(seed.getAsJsonArray("exchange_goods"), "id", a.i(1), "商品不存在");
            int cost = g.get("score").getAsInt();
            if (a.me().usableScore < cost) throw new Fail(4001, "积分不足");
            a.me().usableScore -= cost;
            addVip(a.me(), g.get("days").getAsInt());
            return null;
        });

        // recharge, pay and buy
        m("queryRechargeConfig", "", a -> seed.getAsJsonArray("recharge_options"));
        m("rechargeAliPay", "userId,configId,isAfford,amount,source,payType", a -> rechargeOrder(a, false));
        m("rechargeWeChat", "userId,configId,isAfford,amount,source,payType", a -> rechargeOrder(a, true));
        m("queryChapterPrice", "audioId,userId,chapterId,cindex", a -> {
            JsonObject b = book(a.i(0));
            int price = b.get("billing_chapter").getAsInt(), rest = unpaid(a.i(0), a.user, a.i(3)).size();
            List<JsonObject> tiers = new ArrayList<>(List.of(o("chapter_number", 1, "price", price)));
            if (rest > 10) tiers.add(o("chapter_number", 10, "price", 10 * price));
            return o("extra", o("chapter_number", rest, "price", rest * price), "data", tiers);
        });
        m("buyChapters", "audioId,userId,count,price,cindex", a -> {
            JsonObject b = book(a.i(0));
            List<Chapter> rest = unpaid(a.i(0), a.me(), a.i(4));
            if (!str(b, "billing_type").equals("1") || a.i(2) < 1 || a.i(2) > rest.size()) throw new Fail(4001, "可购买的章节不足");
            List<Chapter> buy = rest.subList(0, a.i(2));
            pay(a.me(), b, buy.size() * b.get("billing_chapter").getAsInt(), str(b, "audio_title") + " " + buy.size() + "集");
            buy.forEach(c -> a.me().chapters.add(c.id));
            a.me().boughtBooks.put(a.i(0), System.currentTimeMillis());
            return null;
        });
        m("buyAllBook", "audioId,userId,price", a -> {
            JsonObject b = book(a.i(0));
            if (!str(b, "billing_type").equals("2")) throw new Fail(4001, "该书不支持全本购买");
            if (a.me().wholeBooks.contains(a.i(0))) throw new Fail(4001, "已购买全本");
            pay(a.me(), b, b.get("billing_total").getAsInt(), str(b, "audio_title") + " 全本");
            a.me().wholeBooks.add(a.i(0));
            a.me().boughtBooks.put(a.i(0), System.currentTimeMillis());
            return null;
        });

        // records
        m("queryPlayRecord", "userId,keyword,page,pageSize", a -> {
            List<Map.Entry<Integer, long[]>> list = new ArrayList<>(a.me().plays.entrySet());
            java.util.Collections.reverse(list);
            return page(list.stream().filter(e -> matches(book(e.getKey()), a.s(1))).map(e -> {
                JsonObject r = item(book(e.getKey()), a.user);
                Chapter c = chapters(e.getKey()).stream().filter(x -> x.id == e.getValue()[0]).findFirst().orElseThrow();
                r.addProperty("chapter_id", c.id);
                r.addProperty("chapter_title", c.title);
                r.addProperty("cindex", c.cindex);
                r.addProperty("play_time", time(e.getValue()[1]));
                return r;
            }).toList(), a.i(2), a.i(3));
        });
        m("deletePlayRecord", "userId,audioId", a -> none(a.me().plays.remove(a.i(1))));
        m("queryBoughtBooks", "userId,page,pageSize", a -> page(a.me().boughtBooks.keySet().stream().map(id -> {
            JsonObject r = item(book(id), a.user);
            r.addProperty("buy_type", a.me().wholeBooks.contains(id) ? 2 : 1);
            r.addProperty("buy_count", chapters(id).stream().filter(c -> a.me().chapters.contains(c.id)).count());
            return r;
        }).toList(), a.i(1), a.i(2)));
        m("queryConsumeRecord", "userId,page,pageSize", a -> page(reversed(a.me().consumes), a.i(1), a.i(2)));
        m("queryRechargeRecord", "userId,page,pageSize", a -> page(reversed(a.me().recharges), a.i(1), a.i(2)));

        // ads, update and topic
        m("getAds", "adType", a -> filter(seed.getAsJsonArray("ads"), x -> x.get("type").getAsInt() == a.i(0))
                .stream().findFirst().orElse(new JsonObject()));
        m("checkUpdate", "", a -> seed.getAsJsonObject("app_version"));
        m("getTopicFoolPageData", "", a -> columns(0, null));
        m("createShareData", "topicId", a -> {
            JsonObject c = column(a.i(0));
            if (c.get("page_id").getAsInt() != 0) throw new Fail(4001, "专题不存在");
            return o("share_id", ++shares, "topic_id", a.i(0), "title", str(c, "name"), "desc", str(c, "desc"),
                    "cover", str(book(c.getAsJsonArray("books").get(0).getAsInt()), "cover"));
        });
    }

    // ---------------------------------------------------------------- accounts

    private User newUser(String mobile, String password) {
        User u = new User();
        u.id = ++nextId;
        u.mobile = mobile;
        u.password = password;
        u.nick = "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.id, u);
        return u;
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> !u.deleted && u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private void checkCode(String mobile, String code, String codeId, String type) {
        Code c = codes.get(codeId);
        if (c == null || !c.mobile.equals(mobile) || !c.type.equals(type) || c.expires < System.currentTimeMillis()) {
            throw new Fail(4001, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(code)) throw new Fail(4001, "验证码错误");
        codes.remove(codeId);
    }

    /** Refuses a third-party account that is missing or bound to a user other than u (null: a user yet to be made). */
    private void bindable(User u, String openId) {
        if (openId.isEmpty()) throw new Fail(4001, "第三方账号无效");
        if (users.values().stream().anyMatch(x -> x != u && !x.deleted && x.third.containsKey(openId))) {
            throw new Fail(4001, "该第三方账号已绑定其他手机号");
        }
    }

    private void bindThird(User u, String openId, int type) {
        bindable(u, openId);
        users.values().forEach(x -> x.third.remove(openId));
        u.third.put(openId, type);
    }

    private JsonObject login(User u) {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, new Session(u.id, System.currentTimeMillis() + REFRESH_TTL));
        return session(u, refresh);
    }

    /** A new access token for the user, answered with the refresh token it goes with. */
    private JsonObject session(User u, String refresh) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString();
        tokens.put(access, new Session(u.id, now + TOKEN_TTL));
        return o("user_id", u.id, "access_token", access, "refresh_token", refresh, "expired_at", (now + TOKEN_TTL) / 1000);
    }

    private JsonObject userInfo(User u) {
        boolean vip = vip(u);
        int level = 0;
        while (level < LEVELS.length && u.totalScore >= LEVELS[level]) level++;
        return o("user_id", u.id, "mobile", u.mobile, "nick_name", u.nick, "user_image", u.image, "sex", u.sex,
                "birthday", u.birthday, "address", u.address, "is_vip", vip ? 1 : 0,
                "expired_at", vip ? (u.vipUntil - System.currentTimeMillis()) / DAY : 0, "money", u.money,
                "voucher_money", u.voucher, "level", level, "album_count", myLists(u).count(), "listen_record", u.plays.size(),
                "is_agreement_sign", u.agreement == null ? 0 : 1, "total_score", u.totalScore, "usable_score", u.usableScore);
    }

    private static boolean vip(User u) {
        return u != null && u.vipUntil > System.currentTimeMillis();
    }

    private static void addVip(User u, int days) {
        u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + days * DAY;
    }

    private static void addScore(User u, int score) {
        u.totalScore += score;
        u.usableScore += score;
    }

    // ---------------------------------------------------------------- books and chapters

    private JsonObject book(int id) {
        JsonObject b = books.get(id);
        if (b == null) throw new Fail(4001, "书籍不存在");
        return b;
    }

    private List<Chapter> chapters(int audioId) {
        book(audioId);
        return chapters.get(audioId);
    }

    private Chapter last(JsonObject b) {
        List<Chapter> list = chapters.get(id(b));
        return list.get(list.size() - 1);
    }

    /** A book as BookItemBean / BookDetailBean: the seed row plus live counts and the user's state. */
    private JsonObject item(JsonObject b, User u) {
        JsonObject o = b.deepCopy();
        int id = id(b);
        Chapter last = last(b);
        o.addProperty("all_click", b.get("all_click").getAsInt() + count(plays, id, Long.MIN_VALUE));
        o.addProperty("all_play", o.get("all_click").getAsInt());
        o.addProperty("all_collection", users.values().stream().filter(x -> collected(x, id)).count());
        o.addProperty("category_title", str(find(seed.getAsJsonArray("categories"), "id", b.get("category_id").getAsInt(), ""), "name"));
        o.addProperty("last_update_chapter_id", last.id);
        o.addProperty("last_update_chapter_name", last.title);
        o.addProperty("last_update_chapter_date", day(last.created));
        o.addProperty("create_date", day(b.get("created").getAsLong()));
        o.addProperty("is_collection", u != null && collected(u, id) ? "Y" : "N");
        return o;
    }

    private List<JsonObject> items(Stream<JsonObject> books, User u) {
        return books.map(b -> item(b, u)).toList();
    }

    private Comparator<JsonObject> byPlays(long since) {
        return Comparator.comparingInt((JsonObject b) -> count(plays, id(b), since)
                + (since == Long.MIN_VALUE || since == 0 ? b.get("all_click").getAsInt() : 0)).reversed();
    }

    private static boolean matches(JsonObject b, String keyword) {
        return keyword.isEmpty() || Stream.of("audio_title", "anchor_name", "pen_name", "description").anyMatch(f -> str(b, f).contains(keyword));
    }

    private Object directory(Args a) {
        List<JsonObject> list = chapters(a.i(1)).stream().map(c -> chapter(c, a.user)).collect(Collectors.toList());
        if (a.i(2) == 1) java.util.Collections.reverse(list);
        return page(list, a.i(3), a.i(4));
    }

    private JsonObject chapter(Chapter c, User u) {
        return o("chapter_id", c.id, "audio_id", c.audioId, "cindex", c.cindex, "chapter_title", c.title,
                "click", c.clicks, "time", String.format("%02d:%02d", c.seconds / 60, c.seconds % 60), "create_date", day(c.created),
                "is_vip", paid(c) ? "Y" : "N", "is_fee", fee(c, u) ? "Y" : "N", "content", c.key,
                "size", String.format("%.2f", c.bytes / 1048576.0));
    }

    private boolean paid(Chapter c) {
        JsonObject b = books.get(c.audioId);
        return str(b, "is_vip").equals("Y") && c.cindex >= Integer.parseInt(str(b, "start_vip_chapter"));
    }

    /** Whether the user still has to pay for this chapter. */
    private boolean fee(Chapter c, User u) {
        if (!paid(c)) return false;
        if (u == null) return true;
        boolean member = str(books.get(c.audioId), "is_member").equals("Y") && vip(u);
        return !(member || u.chapters.contains(c.id) || u.wholeBooks.contains(c.audioId));
    }

    private List<Chapter> unpaid(int audioId, User u, int fromCindex) {
        return chapters(audioId).stream().filter(c -> c.cindex >= fromCindex && fee(c, u)).toList();
    }

    private void pay(User u, JsonObject b, int price, String title) {
        boolean voucher = u.voucher >= price;
        if (!voucher && u.money < price) throw new Fail(4001, "余额不足");
        if (voucher) u.voucher -= price;
        else u.money -= price;
        long now = System.currentTimeMillis();
        sales.add(new long[]{id(b), now});
        u.consumes.add(o("title", title, "create_date", day(now), "create_time", date(now, "HH:mm:ss"),
                "pay_price", String.valueOf(voucher ? 0 : price), "pay_voucher_price", voucher ? price + ".00" : "0.00"));
    }

    private List<JsonObject> columns(int pageId, User u) {
        return seed.getAsJsonArray("columns").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> c.get("page_id").getAsInt() == pageId).map(c -> {
                    JsonObject r = c.deepCopy();
                    r.remove("books");
                    r.add("data", GSON.toJsonTree(items(columnBooks(c, u), u)));
                    return r;
                }).toList();
    }

    private JsonObject column(int id) {
        return find(seed.getAsJsonArray("columns"), "id", id, "栏目不存在");
    }

    /** A column's books; a column with choose_interest puts the user's chosen category first. */
    private Stream<JsonObject> columnBooks(JsonObject c, User u) {
        int interest = u == null || u.interest == null || c.get("choose_interest").getAsInt() != 1 ? -1 : u.interest.get("category_id").getAsInt();
        return c.getAsJsonArray("books").asList().stream().map(e -> book(e.getAsInt()))
                .sorted(Comparator.comparing(b -> b.get("category_id").getAsInt() != interest));
    }

    // ---------------------------------------------------------------- comments, lists, messages

    private Comment newComment(User u, String content) {
        if (content.isEmpty()) throw new Fail(4001, "内容不能为空");
        Comment c = new Comment();
        c.id = ++nextId;
        c.userId = u.id;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    private List<Comment> replies(int commentId) {
        return comments.values().stream().filter(c -> c.parent == commentId && commentId != 0).toList();
    }

    private JsonObject comment(Comment c, User viewer) {
        User u = users.get(c.userId), to = users.get(c.replyUserId);
        List<Comment> replies = replies(c.id);
        return o("comment_id", c.id, "user_id", c.userId, "user_image", u.image, "nick_name", u.nick, "star", c.star,
                "content", c.content, "create_date", time(c.time), "like", viewer != null && c.likes.containsKey(viewer.id) ? 1 : 0,
                "support", c.likes.size(), "replys", replies.size(), "reply_user_id", c.replyUserId,
                "reply_user_name", to == null ? null : to.nick,
                "data", c.parent == 0 ? replies.stream().limit(4).map(r -> comment(r, viewer)).toList() : null);
    }

    /** Replies aimed at the user: to their comment or naming them, not their own. */
    private Stream<Comment> repliesTo(User u) {
        return comments.values().stream().filter(c -> c.parent != 0 && c.userId != u.id
                && (c.replyUserId != 0 ? c.replyUserId == u.id : comments.get(c.parent).userId == u.id))
                .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed());
    }

    /** Praise of the user's comments by others: {likerId, commentId} -> time, newest first. */
    private Stream<Map.Entry<int[], Long>> praisesOf(User u) {
        return comments.values().stream().filter(c -> c.userId == u.id).flatMap(c -> c.likes.entrySet().stream()
                        .filter(e -> e.getKey() != u.id).map(e -> Map.entry(new int[]{e.getKey(), c.id}, e.getValue())))
                .sorted(Map.Entry.<int[], Long>comparingByValue().reversed());
    }

    /** Collected books with chapters newer than both the collecting and the given time. */
    private List<JsonObject> updates(User u, long since) {
        List<JsonObject> r = new ArrayList<>();
        u.collects.forEach((id, at) -> {
            List<Chapter> fresh = chapters.get(id).stream().filter(c -> c.created > Math.max(at, since)).toList();
            if (!fresh.isEmpty()) {
                Chapter c = fresh.get(fresh.size() - 1);
                JsonObject b = books.get(id);
                r.add(o("audio_id", id, "num", fresh.size(), "audio_title", str(b, "audio_title"), "small_cover", str(b, "small_cover"),
                        "chapter_id", c.id, "chapter_title", c.title, "cindex", c.cindex, "create_date", day(c.created)));
            }
        });
        return r;
    }

    private Stream<ListenList> myLists(User u) {
        return lists.values().stream().filter(l -> l.userId == u.id);
    }

    private ListenList myList(User u, int id) {
        ListenList l = lists.get(id);
        if (l == null || l.userId != u.id) throw new Fail(4001, "听单不存在");
        return l;
    }

    private String listCover(ListenList l) {
        return !l.cover.isEmpty() || l.books.isEmpty() ? l.cover : str(books.get(l.books.get(0)), "cover");
    }

    private boolean collected(User u, int audioId) {
        return !u.deleted && (u.collects.containsKey(audioId) || myLists(u).anyMatch(l -> l.books.contains(audioId)));
    }

    // ---------------------------------------------------------------- tasks

    private List<JsonObject> tasks(User u, String kind) {
        return seed.getAsJsonArray("tasks").asList().stream().map(e -> e.getAsJsonObject().deepCopy())
                .filter(t -> kind == null || str(t, "kind").equals(kind)).peek(t -> {
                    String rule = str(t, "rule");
                    long since = str(t, "kind").equals("daily") ? LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : 0;
                    boolean done = switch (rule) {
                        case "profile" -> u.sex != 0 && !u.birthday.isEmpty() && !u.image.isEmpty();
                        case "vip" -> vip(u);
                        default -> u.events.getOrDefault(rule, -1L) >= since;
                    };
                    t.addProperty("status", u.claimed.contains(taskKey(t)) ? 2 : done ? 1 : 0);
                    if (u.claimed.contains(taskKey(t))) t.addProperty("button", "已领取");
                    else if (done) t.addProperty("button", "领取");
                }).toList();
    }

    private static String taskKey(JsonObject t) {
        return t.get("source_id").getAsInt() + (str(t, "kind").equals("daily") ? "@" + LocalDate.now() : "");
    }

    // ---------------------------------------------------------------- payment orders

    private Object vipOrder(Args a, boolean wechat, boolean sign) {
        String period = a.s(sign ? 2 : 6);
        JsonObject plan = seed.getAsJsonArray("vip_plans").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(p -> p.get("money").getAsInt() == a.i(1) && p.get("is_continuous").getAsInt() == (sign ? 1 : 0)
                        && period.equals("MMQQYY".substring(p.get("type").getAsInt() - 1, p.get("type").getAsInt())))
                .findFirst().orElseThrow(() -> new Fail(400, "会员套餐不存在"));
        if (sign && a.me().agreement != null) throw new Fail(400, "已开通自动续费");
        return order(a.me(), sign ? "sign" : "vip", plan.get("money").getAsInt(), 0, plan.get("days").getAsInt(), period, wechat,
                str(plan, "title"));
    }

    private Object rechargeOrder(Args a, boolean wechat) {
        JsonObject option = seed.getAsJsonArray("recharge_options").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(p -> p.get("id").getAsInt() == a.i(1)).findFirst().orElse(null);
        if (option == null && a.i(3) <= 0) throw new Fail(400, "充值金额无效");
        int yuan = option == null ? a.i(3) : option.get("money").getAsInt();
        int coins = option == null ? yuan * 100 : option.get("coins").getAsInt() + option.get("give").getAsInt();
        return order(a.me(), "coins", yuan, coins, 0, null, wechat, coins + "夜听币");
    }

    private Object order(User u, String kind, int yuan, int coins, int days, String period, boolean wechat, String subject) {
        Order o = new Order();
        o.no = date(System.currentTimeMillis(), "yyyyMMddHHmmss") + (++nextId);
        o.kind = kind;
        o.userId = u.id;
        o.yuan = yuan;
        o.coins = coins;
        o.days = days;
        o.period = period;
        o.payType = wechat ? 2 : 1;
        orders.put(o.no, o);
        if (wechat) {
            // A WeChat Pay prepay answer is signed with a keyed digest over its parameters. This
            // sign is only the hex hash code of the order number, and no package field is given.
            // The order stays unpaid until markPaid is called with its number.
            return o("appid", "stub-wechat-app", "partnerid", "stub-partner", "prepayid", o.no,
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", System.currentTimeMillis() / 1000,
                    "sign", Integer.toHexString(o.no.hashCode()));
        }
        // Alipay's app payment takes a signed order string carrying fields such as method,
        // biz_content, sign_type and sign. This one holds only the app id, order number, amount
        // and subject, with no signature, and it is completed only through markPaid.
        return o("orderinfo", "app_id=stub-alipay-app&out_trade_no=" + o.no + "&total_amount=" + yuan + ".00&subject=" + subject
                + (kind.equals("sign") ? "&agreement=1" : ""));
    }

    synchronized String lastOrderNo() {
        return orders.isEmpty() ? null : new ArrayList<>(orders.keySet()).get(orders.size() - 1);
    }

    synchronized void markPaid(String no) {
        Order o = orders.get(no);
        if (o == null || o.paid) throw new IllegalArgumentException("no unpaid order " + no);
        o.paid = true;
        User u = users.get(o.userId);
        long now = System.currentTimeMillis();
        if (o.kind.equals("coins")) {
            u.money += o.coins;
            u.events.put("recharge", now);
            u.recharges.add(o("result_number", o.coins, "number", o.yuan, "create_date", time(now), "type", o.payType));
            return;
        }
        addVip(u, o.days);
        if (o.kind.equals("sign")) u.agreement = o("type", o.period, "money", o.yuan);
    }

    synchronized String smsCode(String mobile) {
        return lastCode.get(mobile);
    }

    // ---------------------------------------------------------------- helpers

    private static Object none(Object ignored) {
        return null;
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A page (1-based) of the list as {list, extra:{count}}. */
    private static JsonObject page(List<?> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size), to = Math.min(list.size(), from + Math.max(size, 0));
        return o("list", from < to ? list.subList(from, to) : List.of(), "extra", o("count", list.size()));
    }

    private static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> p) {
        return array.asList().stream().map(JsonElement::getAsJsonObject).filter(p).toList();
    }

    private static JsonObject find(JsonArray array, String field, int value, String missing) {
        return filter(array, x -> x.get(field).getAsInt() == value).stream().findFirst().orElseThrow(() -> new Fail(4001, missing));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        java.util.Collections.reverse(r);
        return r;
    }

    private static int id(JsonObject b) {
        return b.get("audio_id").getAsInt();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int count(List<long[]> events, int audioId, long since) {
        return (int) events.stream().filter(e -> e[0] == audioId && e[1] >= since).count();
    }

    private static long millis(String s) {
        try {
            return s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(long t, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()));
    }

    private static String day(long t) {
        return date(t, "yyyy-MM-dd");
    }

    private static String time(long t) {
        return date(t, "yyyy-MM-dd HH:mm:ss");
    }

    /** Every image key (a string ending in .png) anywhere in the element. */
    private static Stream<String> imageKeys(JsonElement e) {
        if (e.isJsonArray()) return e.getAsJsonArray().asList().stream().flatMap(Api::imageKeys);
        if (e.isJsonObject()) return e.getAsJsonObject().asMap().values().stream().flatMap(Api::imageKeys);
        return e.isJsonPrimitive() && e.getAsString().endsWith(".png") ? Stream.of(e.getAsString()) : Stream.empty();
    }

    /** The n-th image's colour (0xRRGGBB): hues a golden section apart, so neighbours differ. */
    private static int colour(int n) {
        double h = 2 * Math.PI * (n * 0.618034 % 1);
        int r = (int) (128 + 90 * Math.cos(h)), g = (int) (128 + 90 * Math.cos(h - 2.0944)), b = (int) (128 + 90 * Math.cos(h + 2.0944));
        return r << 16 | g << 8 | b;
    }

    /** A plain PNG, size by size pixels of one colour: 8-bit RGB, rows unfiltered. */
    private static byte[] png(int rgb, int size) throws IOException {
        byte[] row = new byte[1 + 3 * size];
        for (int x = 0; x < size; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A short valid WAV: 8 kHz, 8-bit mono, a 440 Hz tone. */
    private static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        out.writeBytes(h.array());
        for (int i = 0; i < n; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return out.toByteArray();
    }
}
