#!/bin/bash
# Regenerates src/main/res from the sources (see README.md), then checks the layouts.
set -e
cd "$(dirname "$0")"
python3 names.py >/dev/null
python3 parse_bindings.py
python3 scan_code.py >/dev/null
python3 scan_strings.py >/dev/null
python3 gen.py
python3 check.py
