/*
 * Stands in for the lottery-card repository by answering each operation from static state instead
 * of a remote call. Each of the five operations has a prepared response object and a JSON resource
 * path. Each operation passes either the stored object or the object parsed from the path by
 * TestUtil.parseJson to ResponseUtil.checkResponse, together with the caller's subscriber. Request
 * parameters are never read. Because all state is static, a value set by one test stays in effect
 * for every later caller in the same JVM until a setter replaces it.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CancelLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkMultiLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkedLotteriesCardsParameters;
import com.ixdaren.api.model.request.RefundLotteriesCardRequest;
import com.ixdaren.api.model.response.CancelLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkMultiLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkedLotteriesCardsResponse;
import com.ixdaren.api.model.response.RefundLotteriesCardResponse;
import com.ixdaren.api.repository.LinkLotteriesCardRepository;

public class LinkLotteriesCardMockRepository implements
		LinkLotteriesCardRepository {

	/**
	 * When one of these response fields is non-null, the matching operation uses it directly and
	 * skips JSON parsing.
	 */
	private static LinkedLotteriesCardsResponse linkedLotteriesCardResponse;
	private static CancelLotteriesCardResponse cancelLotteriesCardResponse;
	private static LinkLotteriesCardResponse linkLotteriesCardResponse;
	private static LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse;
	private static RefundLotteriesCardResponse refundLotteriesCardResponse;
	/**
	 * Until a setter replaces them, get-linked and cancel read these resource paths, and link and
	 * link-multi get an empty path.
	 */
	private static String getLinkedLotteriesCardJson = "membership/getLinkedLotteriesCardsSuccess.json";
	private static String cancelLotteriesCardJson = "GeneralAPISuccess.json";
	private static String linkLotteriesCardJson = "";
	private static String linkMultiLotteriesCardJson = "";
	/**
	 * Starts null, and the refund response also starts null, so refundLotteriesCard delivers
	 * nothing to its subscriber until one of the two refund setters runs.
	 */
	private static String refundLotteriesCardJson;

	/**
	 * Each setter stores one source and nulls the other for the same operation, so the most recent
	 * setter call decides which source is used. Both refund fields can therefore be non-null only
	 * if neither setter has run, and then both are null.
	 */
	public static void setRefundLotteriesCardResponse(RefundLotteriesCardResponse refundLotteriesCardResponse) {
		LinkLotteriesCardMockRepository.refundLotteriesCardResponse = refundLotteriesCardResponse;
		LinkLotteriesCardMockRepository.refundLotteriesCardJson = null;
	}

	/**
	 * Passing null here leaves both refund sources null, so the next refund call emits nothing.
	 */
	public static void setRefundLotteriesCardJson(String refundLotteriesCardJson) {
		LinkLotteriesCardMockRepository.refundLotteriesCardJson = refundLotteriesCardJson;
		LinkLotteriesCardMockRepository.refundLotteriesCardResponse = null;
	}

	/**
	 * Nulling the stored response makes the next getLinkedLotteriesCards call parse this path
	 * rather than reuse an earlier object.
	 */
	public static void setGetLinkedLotteriesCardJson(String getLinkedLotteriesCardJson) {
		LinkLotteriesCardMockRepository.getLinkedLotteriesCardJson = getLinkedLotteriesCardJson;
		LinkLotteriesCardMockRepository.linkedLotteriesCardResponse = null;
	}

	public static void setCancelLotteriesCardJson(String cancelLotteriesCardJson) {
		LinkLotteriesCardMockRepository.cancelLotteriesCardJson = cancelLotteriesCardJson;
		LinkLotteriesCardMockRepository.cancelLotteriesCardResponse = null;
	}

	public static void setLinkLotteriesCardJson(String linkLotteriesCardJson) {
		LinkLotteriesCardMockRepository.linkLotteriesCardJson = linkLotteriesCardJson;
		LinkLotteriesCardMockRepository.linkLotteriesCardResponse = null;
	}

	public static void setLinkMultiLotteriesCardJson(String linkMultiLotteriesCardJson) {
		LinkLotteriesCardMockRepository.linkMultiLotteriesCardJson = linkMultiLotteriesCardJson;
		LinkLotteriesCardMockRepository.linkMultiLotteriesCardResponse = null;
	}

	public static void setCancelLotteriesCardResponse(CancelLotteriesCardResponse cancelLotteriesCardResponse) {
		LinkLotteriesCardMockRepository.cancelLotteriesCardResponse = cancelLotteriesCardResponse;
		LinkLotteriesCardMockRepository.cancelLotteriesCardJson = null;
	}

	/**
	 * Clears the path, so this object is what getLinkedLotteriesCards delivers until
	 * setGetLinkedLotteriesCardJson is called.
	 */
	public static void setGetLinkedLotteriesCardResponse(LinkedLotteriesCardsResponse linkedLotteriesCardResponse) {
		LinkLotteriesCardMockRepository.linkedLotteriesCardResponse = linkedLotteriesCardResponse;
		LinkLotteriesCardMockRepository.getLinkedLotteriesCardJson = null;
	}

	public static void setLinkLotteriesCardResponse(LinkLotteriesCardResponse linkLotteriesCardResponse) {
		LinkLotteriesCardMockRepository.linkLotteriesCardResponse = linkLotteriesCardResponse;
		LinkLotteriesCardMockRepository.linkLotteriesCardJson = null;
	}


	public static void setLinkMultiLotteriesCardResponse(LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse) {
		LinkLotteriesCardMockRepository.linkMultiLotteriesCardResponse = linkMultiLotteriesCardResponse;
		LinkLotteriesCardMockRepository.linkMultiLotteriesCardJson = null;
	}

	@Override
	public void getLinkedLotteriesCards(LinkedLotteriesCardsParameters parameters,
			ResponseSubscriber subscriber) {
		// Checks the prepared response first; the JSON is parsed again on every call, so each call
		// gets a new response object.
		if (LinkLotteriesCardMockRepository.linkedLotteriesCardResponse == null) {
			LinkedLotteriesCardsResponse linkedLotteriesCardResponse = TestUtil
					.parseJson(
							LinkLotteriesCardMockRepository.getLinkedLotteriesCardJson,
							LinkedLotteriesCardsResponse.class);
			ResponseUtil.checkResponse(linkedLotteriesCardResponse, subscriber);
		} else {

			ResponseUtil.checkResponse(
					LinkLotteriesCardMockRepository.linkedLotteriesCardResponse,
					subscriber);

		}
	}

	@Override
	public void cancelLinkedLotteriesCard(
			CancelLotteriesCardParameters parameters,
			ResponseSubscriber subscriber) {
		// Uses the same choice as the other operations: the stored response if set, otherwise a
		// freshly parsed cancel JSON.
		if (LinkLotteriesCardMockRepository.cancelLotteriesCardResponse == null) {
			CancelLotteriesCardResponse cancelLotteriesCardResponse = TestUtil
					.parseJson(
							LinkLotteriesCardMockRepository.cancelLotteriesCardJson,
							CancelLotteriesCardResponse.class);
			ResponseUtil.checkResponse(cancelLotteriesCardResponse, subscriber);
		} else {

			ResponseUtil.checkResponse(
					LinkLotteriesCardMockRepository.cancelLotteriesCardResponse,
					subscriber);

		}
	}

	@Override
	public void linkLotteriesCard(LinkLotteriesCardParameters parameters,
			ResponseSubscriber subscriber) {
		// Until a setter runs, this parses the initial empty path.
		if (LinkLotteriesCardMockRepository.linkLotteriesCardResponse == null) {
			LinkLotteriesCardResponse linkLotteriesCardResponse = TestUtil
					.parseJson(
							LinkLotteriesCardMockRepository.linkLotteriesCardJson,
							LinkLotteriesCardResponse.class);
			ResponseUtil.checkResponse(linkLotteriesCardResponse, subscriber);
		} else {

			ResponseUtil.checkResponse(
					LinkLotteriesCardMockRepository.linkLotteriesCardResponse,
					subscriber);

		}
	}

	@Override
	public void linkMultiLotteriesCards(LinkMultiLotteriesCardParameters parameters, ResponseSubscriber subscriber) {
		// Parses the multi-link JSON only when no response object has been stored.
		if (LinkLotteriesCardMockRepository.linkMultiLotteriesCardResponse == null) {
			LinkMultiLotteriesCardResponse linkMultiLotteriesCardResponse = TestUtil
					.parseJson(LinkLotteriesCardMockRepository.linkMultiLotteriesCardJson,
							LinkMultiLotteriesCardResponse.class);
			ResponseUtil.checkResponse(linkMultiLotteriesCardResponse, subscriber);
		} else {
			ResponseUtil.checkResponse(LinkLotteriesCardMockRepository.linkMultiLotteriesCardResponse,
					subscriber);
		}

	}

	@Override
	public void refundLotteriesCard(RefundLotteriesCardRequest request,
			ResponseSubscriber<RefundLotteriesCardResponse> subscriber) {

		// Unlike the other operations, refund uses two independent checks rather than if/else. The
		// setters keep at most one refund source non-null, so at most one branch delivers a
		// response per call.
		if (LinkLotteriesCardMockRepository.refundLotteriesCardResponse != null) {
			ResponseUtil.checkResponse(LinkLotteriesCardMockRepository.refundLotteriesCardResponse,
					subscriber);
		}
		// The trimmed path must be longer than one character, so a blank or one-character path is
		// skipped without any callback; for example " a " trims to "a" with length 1 and is
		// ignored.
		if (LinkLotteriesCardMockRepository.refundLotteriesCardJson != null
				&& LinkLotteriesCardMockRepository.refundLotteriesCardJson.trim()
						.length() > 1) {
			RefundLotteriesCardResponse refundLotteriesCardResponse = TestUtil
					.parseJson(LinkLotteriesCardMockRepository.refundLotteriesCardJson,
							RefundLotteriesCardResponse.class);
			ResponseUtil.checkResponse(refundLotteriesCardResponse, subscriber);
		}
	}
}
