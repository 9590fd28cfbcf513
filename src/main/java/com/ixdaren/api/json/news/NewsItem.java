/*
 * One news entry combining article fields with its own success flag, error code and message.
 */
package com.ixdaren.api.json.news;

public class NewsItem {
	public boolean Success;
	public String  Title;
	public String  PublishDate;
	public String  RemoveDate;
	public String  ArticleURL;
	public String  Category;
	public String  ErrorCode;
	public String  Message;
	public String  Overview;
}
