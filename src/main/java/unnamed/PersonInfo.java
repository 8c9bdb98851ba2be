/*
 * Builds a person's profile from JSON. An absent text field becomes "" and an absent Male becomes
 * false. The three counters and the two links are always constructed, each from the sub-object
 * that DetailData.objectOf returns for its key. Inside a counter, only link can be null. Inside a
 * link, only url can be null.
 */
package unnamed;

import java.io.Serializable;

/**
 * A person's profile: name, avatar, gender, texts, three counters and the home and blog links.
 */
public class PersonInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name = "";
	public String avatarUrl = "";
	public boolean male;
	public String info = "";
	public String extraInfo = "";
	public Stat firstStat;
	public Stat secondStat;
	public Stat thirdStat;
	public Link homeLink;
	public Link blogLink;

	public PersonInfo(JsonObject json) throws JsonException {
		name = json.has("Name") ? json.getString("Name") : "";
		avatarUrl = json.has("AvatarUrl") ? json.getString("AvatarUrl") : "";
		male = json.has("Male") ? json.getBoolean("Male") : false;
		info = json.has("Info") ? json.getString("Info") : "";
		extraInfo = json.has("ExtraInfo") ? json.getString("ExtraInfo") : "";
		// None of the five Stat and Link fields is ever null after construction, so callers need
		// to check only their inner action.
		firstStat = new Stat(DetailData.objectOf(json, "FirstStat"));
		secondStat = new Stat(DetailData.objectOf(json, "SecondStat"));
		thirdStat = new Stat(DetailData.objectOf(json, "ThirdStat"));
		homeLink = new Link(DetailData.objectOf(json, "HomeLink"));
		blogLink = new Link(DetailData.objectOf(json, "BlogLink"));
	}

	/** 计数：如关注、粉丝、微博 */
	public static class Stat implements Serializable {
		private static final long serialVersionUID = 1L;
		public int count;
		public String label;
		/**
		 * Null when the counter's JSON has no "Link" key, which means the counter opens nothing.
		 */
		public ActionItem link;

		Stat(JsonObject json) throws JsonException {
			count = json.has("Count") ? json.getInt("Count") : 0;
			label = json.has("Label") ? json.getString("Label") : "";
			link = json.has("Link") ? new ActionItem(json.getObject("Link")) : null;
		}
	}

	public static class Link implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Null when there is no "Url" key, so a caller must check it before opening the link.
		 */
		public ActionItem url;

		Link(JsonObject json) throws JsonException {
			url = json.has("Url") ? new ActionItem(json.getObject("Url")) : null;
		}
	}
}
