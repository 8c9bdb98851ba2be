package org.peldevik.client2791147;

/**
 * The object the HTML mode page sees as "zhuievent".
 */
public class JavascriptInterface
{
	final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity)
	{
		this.activity = activity;
	}
}
