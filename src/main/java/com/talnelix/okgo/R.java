package com.talnelix.okgo;

public final class R {
}
