package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * User area (/weshop/login, /weshop/user): phone codes and phone login, log off, receiver
 * addresses per user, regions (seed-users.json). The stand-in keeps the code it "sent" per phone.
 */
final class Users implements Backend.Area {

	/** A region: province (parent 1, the code of the top level), city or district. */
	private static final class Region {
		final int id;
		final String name;
		final int parent;

		Region(int id, String name, int parent) {
			this.id = id;
			this.name = name;
			this.parent = parent;
		}
	}

	private static final class Address {
		final long id;
		final Store.User user;
		int province;
		int city;
		int district;
		String address;
		String receiverName;
		String mobileNumber;
		String postCode;
		String areaCode;
		String phoneNumber;
		String phoneExt;
		boolean isDefault;

		Address(long id, Store.User user) {
			this.id = id;
			this.user = user;
		}
	}

	private final Store store;
	private final Random random = new Random();
	private final Map<Integer, Region> regions = new LinkedHashMap<>();
	private final List<Address> addresses = new ArrayList<>();
	/** The last code sent to each phone. */
	private final Map<String, String> codes = new HashMap<>();
	private long nextAddressId = 1;

	Users(Store store) {
		this.store = store;
		JsonObject seed = store.seed("users");
		for (JsonElement element : seed.getAsJsonArray("Regions")) {
			JsonObject r = element.getAsJsonObject();
			regions.put(r.get("Id").getAsInt(), new Region(r.get("Id").getAsInt(), r.get("Name").getAsString(), r.get("Parent").getAsInt()));
		}
		for (JsonElement element : seed.getAsJsonArray("Addresses")) {
			JsonObject a = element.getAsJsonObject();
			Address address = new Address(nextAddressId++, store.userNamed(a.get("UserName").getAsString()));
			address.province = a.get("Province").getAsInt();
			address.city = a.get("City").getAsInt();
			address.district = a.get("District").getAsInt();
			address.address = a.get("Address").getAsString();
			address.receiverName = a.get("ReceiverName").getAsString();
			address.mobileNumber = a.get("MobileNumber").getAsString();
			address.postCode = a.get("PostCode").getAsString();
			address.areaCode = "";
			address.phoneNumber = "";
			address.phoneExt = "";
			address.isDefault = a.get("IsDefault").getAsBoolean();
			addresses.add(address);
		}
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("weshop/login/wsuserloginsendphonecode", this::sendCode);
		routes.put("weshop/login/wsuserloginbyphone", this::loginByPhone);
		routes.put("weshop/login/wsuserlogout", this::logout);
		routes.put("weshop/user/wsreceiverlist", Backend.loggedIn(store, this::list));
		routes.put("weshop/user/wsreceiveradd", Backend.loggedIn(store, this::add));
		routes.put("weshop/user/wsreceiveredit", Backend.loggedIn(store, this::edit));
		routes.put("weshop/user/wscitylist", this::cities);
	}

	/** The code last sent to the phone, or null (test hook). */
	String codeFor(String phone) {
		return codes.get(phone);
	}

	private Store.User userWithPhone(String phone) {
		for (Store.User user : store.users) {
			if (user.userPhone.equals(phone)) {
				return user;
			}
		}
		return null;
	}

	/** L1: phone; "sends" a new six-digit code to a registered phone. */
	private JsonObject sendCode(Backend.Request request) {
		String phone = request.get("phone");
		if (userWithPhone(phone) == null) {
			return Backend.fail("手机号" + phone + "尚未注册");
		}
		codes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
		return Backend.ok("验证码已发送");
	}

	/**
	 * L2: phone, code. The app keeps its login string and stores none from the answer, so the one
	 * it sends now stands for the phone's user; without one the login is refused.
	 */
	private JsonObject loginByPhone(Backend.Request request) {
		String phone = request.get("phone");
		Store.User user = userWithPhone(phone);
		if (user == null || !request.get("code").equals(codes.get(phone))) {
			return Backend.fail("验证码错误");
		}
		String loginStr = request.get("LoginStr");
		if (loginStr.isEmpty()) {
			return Backend.fail("请先登录或注册账号，再用手机号登录");
		}
		codes.remove(phone);
		store.bindLoginStr(loginStr, user);
		JsonObject answer = Backend.ok("登录成功，欢迎" + user.userName);
		answer.addProperty("LoginStr", loginStr);
		// Whether the WeChat features (the shop follow button) are on: the site configuration's.
		answer.addProperty("WxEnabled", store.config.has("WxEnabled") && store.config.get("WxEnabled").getAsBoolean());
		return answer;
	}

	/** L3: ends the login string. */
	private JsonObject logout(Backend.Request request) {
		if (!store.endLoginStr(request.get("LoginStr"))) {
			return Backend.fail("未登录");
		}
		return Backend.ok("已退出登录");
	}

	private JsonObject json(Address a) {
		JsonObject o = new JsonObject();
		o.addProperty("AddressId", a.id);
		o.addProperty("ReceiverName", a.receiverName);
		o.addProperty("Province", a.province);
		o.addProperty("City", a.city);
		o.addProperty("District", a.district);
		o.addProperty("Address", a.address);
		o.addProperty("DetailAddress", regions.get(a.province).name + " " + regions.get(a.city).name + " "
				+ regions.get(a.district).name + " " + a.address);
		o.addProperty("PostCode", a.postCode);
		o.addProperty("MobileNumber", a.mobileNumber);
		o.addProperty("AreaCode", a.areaCode);
		o.addProperty("PhoneNumber", a.phoneNumber);
		o.addProperty("PhoneExt", a.phoneExt);
		o.addProperty("IsDefault", a.isDefault);
		return o;
	}

	/** The user's addresses as the address list sends them; checkout (Shop, Orders) reads these. */
	List<JsonObject> addresses(Store.User user) {
		List<JsonObject> list = new ArrayList<>();
		for (Address a : addresses) {
			if (a.user == user) {
				list.add(json(a));
			}
		}
		return list;
	}

	/** The user's addresses. */
	private JsonObject list(Backend.Request request, Store.User user) {
		JsonArray items = new JsonArray();
		for (JsonObject a : addresses(user)) {
			items.add(a);
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("NeedRefresh", true);
		answer.add("Addresses", items);
		return answer;
	}

	/** Fills the address from the request; null when done, else the refusal. */
	private JsonObject fill(Address a, Backend.Request request) {
		Region province = regions.get(Integer.valueOf(request.get("Province")));
		Region city = regions.get(Integer.valueOf(request.get("City")));
		Region district = regions.get(Integer.valueOf(request.get("District")));
		if (province == null || city == null || district == null || province.parent != 1
				|| city.parent != province.id || district.parent != city.id) {
			return Backend.fail("所在地区不正确");
		}
		a.province = province.id;
		a.city = city.id;
		a.district = district.id;
		a.address = request.get("address");
		a.receiverName = request.get("receiverName");
		a.mobileNumber = request.get("mobileNumber");
		a.postCode = request.get("postCode");
		a.areaCode = request.get("areaCode");
		a.phoneNumber = request.get("phoneNumber");
		a.phoneExt = request.get("phoneExt");
		a.isDefault = Boolean.parseBoolean(request.get("IsDefault"));
		if (a.isDefault) {
			for (Address other : addresses) {
				if (other.user == a.user && other != a) {
					other.isDefault = false;
				}
			}
		}
		return null;
	}

	/** U1: a new address; answers its id as ReceiverInfo. */
	private JsonObject add(Backend.Request request, Store.User user) {
		Address a = new Address(nextAddressId, user);
		JsonObject refusal = fill(a, request);
		if (refusal != null) {
			return refusal;
		}
		nextAddressId++;
		addresses.add(a);
		JsonObject answer = Backend.ok("地址已添加");
		answer.addProperty("ReceiverInfo", a.id);
		return answer;
	}

	/** ReceiverId and the fields of U1: changes one of the user's addresses. */
	private JsonObject edit(Backend.Request request, Store.User user) {
		for (Address a : addresses) {
			if (a.user == user && String.valueOf(a.id).equals(request.get("ReceiverId"))) {
				JsonObject refusal = fill(a, request);
				return refusal != null ? refusal : Backend.ok("地址已保存");
			}
		}
		return Backend.fail("地址不存在");
	}

	/** Code: 1 for the provinces, else the region whose parts are listed. */
	private JsonObject cities(Backend.Request request) {
		int code = Integer.parseInt(request.get("Code"));
		JsonArray items = new JsonArray();
		for (Region r : regions.values()) {
			if (r.parent == code) {
				JsonObject o = new JsonObject();
				o.addProperty("Id", r.id);
				o.addProperty("Name", r.name);
				items.add(o);
			}
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("HasSubCities", items.size() > 0);
		answer.add("Cities", items);
		return answer;
	}
}
