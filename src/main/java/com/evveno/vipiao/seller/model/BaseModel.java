package com.evveno.vipiao.seller.model;

import java.io.Serializable;

/**
 * Base of the models parsed from server responses.
 */
public class BaseModel implements Serializable {
}
