package com.bribeno.electriccarmall.constant;

/** The picture rows of the registration forms. */
public enum ImageType { IDCARDFRONT, IDCARDBEHIND, IDCARDHOLDER, RESIDENCE, ECERTIFICATES, BUSINESS_LICENSE, OTHER, SIGN }
