package com.branetor.BraneTor.bean;

/**
 * An entry of the address picker list; no member is read yet.
 */
public class JsonBean {
}
