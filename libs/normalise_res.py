#!/usr/bin/env python3
"""Copies a library's res/ and rewrites what only aapt2 reads into the forms that Debian's aapt (v1,
linked against the Android 10 framework) takes.

usage: normalise_res.py SRC_RES DST_RES
- folders qualified -v30 and up are dropped (the framework has none of their attributes);
- <id name="x"/> becomes <item type="id" name="x"/>;
- format= on attributes of the android: namespace is dropped (aapt v1 takes it as a new definition);
- android:lStar (API 31) leaves ColorStateListItem; app/aapt.sh points its R field at the library's lStar;
- a dimen written as a percentage becomes a fraction;
- forward @id/ references in layouts become @+id/;
- <macro> values are written in place of their @macro/ references.
"""
import os
import re
import shutil
import sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)
for folder in os.listdir(dst):
    version = re.search(r'-v(\d+)$', folder)
    if version and int(version.group(1)) > 29:
        shutil.rmtree(os.path.join(dst, folder))


def xml_files():
    for root, _, files in os.walk(dst):
        for name in files:
            if name.endswith('.xml'):
                yield root, os.path.join(root, name)


def rewrite(path, text, original):
    if text != original:
        with open(path, 'w', encoding='utf-8') as out:
            out.write(text)


macros = {}
for root, path in xml_files():
    with open(path, encoding='utf-8') as f:
        text = original = f.read()
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if '/layout' in root:
        text = re.sub(r'"@id/(?!android:)', r'"@+id/', text)
    for macro in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[macro.group(1)] = macro.group(2).strip()
    rewrite(path, text, original)

if macros:
    for root, path in xml_files():
        with open(path, encoding='utf-8') as f:
            text = original = f.read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        rewrite(path, text, original)
