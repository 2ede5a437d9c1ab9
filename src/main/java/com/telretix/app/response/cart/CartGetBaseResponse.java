package com.telretix.app.response.cart;

public class CartGetBaseResponse {
}
