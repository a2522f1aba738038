#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files into target/aar/<name>, with its res/
# rewritten for aapt v1 in res-aapt1/ (normalise_res.py).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
cd "$here/target"
mkdir -p aar
for file in aar-files/*.aar; do
    dir=aar/$(basename "$file" .aar)
    [ -d "$dir" ] && continue
    unzip -qo "$file" -d "$dir"
    if [ -d "$dir/res" ]; then
        python3 "$here/normalise_res.py" "$dir/res" "$dir/res-aapt1"
    fi
done
