package com.example.samplestickerapp;

/** Created by MainActivity at start; none of its members is used yet. */
public class StickerHelper {
}
