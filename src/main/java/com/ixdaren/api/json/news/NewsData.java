/*
 * Holds a news feed payload: a list of NewsItem entries plus live and last-update strings.
 */
package com.ixdaren.api.json.news;

import java.util.ArrayList;

public class NewsData {
	public ArrayList<NewsItem> Data;	
	public String Live;
	public String LastUpdate;
}
