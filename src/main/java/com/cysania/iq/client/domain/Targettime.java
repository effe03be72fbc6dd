package com.cysania.iq.client.domain;

/**
 * The "targettime" object of an OTF exam page. No screen reads its fields; the time left comes
 * from left_min and left_sec of OTFQuesRoot.
 */
public class Targettime {
}
