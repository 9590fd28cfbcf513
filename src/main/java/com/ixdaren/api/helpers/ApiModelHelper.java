/*
 * Static builders that wrap a session id in a CustomerSession and turn a Game array into a list.
 */
package com.ixdaren.api.helpers;

import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.Game;

import java.util.ArrayList;
import java.util.List;

public class ApiModelHelper {

	public static CustomerSession buildCustomerSession(String sessionId) {
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		
		return customerSession;
	}
	
	/**
	 * A null array gives null rather than an empty list, and null elements are kept in their
	 * original order.
	 */
	public static List<Game> toGameList(Game[] games) {
		if(games == null) 
			return null;
		
		List<Game> gameList = new ArrayList<Game>();
		for(Game game : games) {
			gameList.add(game);
		}
		
		return gameList;
	}
}
